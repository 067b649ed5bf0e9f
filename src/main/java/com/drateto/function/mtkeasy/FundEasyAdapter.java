/*
 * Lists fund items as rows with name, deal and range text cells and a volume progress bar. The
 * sizes come from MarketFragment's row height, cell width, text size and bar width. The list
 * passed in is held by reference, and getCount and getItem treat a null list as empty. Rows are
 * recycled through a FundEasyViewHolder kept as the view tag, so sizing happens once per inflated
 * view and each bind only sets content.
 */
package com.drateto.function.mtkeasy;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

public class FundEasyAdapter extends BaseAdapter
{
	final MarketFragment owner;

	private ArrayList<STKItem> items;

	/**
	 * The raw list is assigned to an ArrayList<STKItem> field, and getView uses its elements as
	 * STKItem.
	 */
	public FundEasyAdapter(MarketFragment owner, ArrayList items)
	{
		super();

		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FundEasyViewHolder holder = null;

		if(convertView == null)
		{
			holder = new FundEasyViewHolder(this.owner);
			convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.fundeasy_adapter_layout, parent, false);
			// Row height is owner.fundRowHeight at full width.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.owner.fundRowHeight));

			holder.nameView = (TextView)convertView.findViewById(ViewIds.fundeasy_productname);
			holder.dealView = (TextView)convertView.findViewById(ViewIds.fundeasy_productdeal);
			holder.rangeView = (TextView)convertView.findViewById(ViewIds.fundeasy_productrange);
			holder.volumeBar = (ProgressBar)convertView.findViewById(ViewIds.easyfund_volumeProgressBar);

			// LinearLayout.LayoutParams takes (width, height), so each text cell is fundCellWidth
			// wide and fundRowHeight tall.
			holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(this.owner.fundCellWidth, this.owner.fundRowHeight));
			holder.nameView.setGravity(Gravity.CENTER);
			// All three text cells share one text size derived from owner.fundTextSizeDp.
			holder.nameView.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, this.owner.fundTextSizeDp));

			holder.dealView.setLayoutParams(new LinearLayout.LayoutParams(this.owner.fundCellWidth, this.owner.fundRowHeight));
			holder.dealView.setGravity(Gravity.CENTER);
			holder.dealView.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, this.owner.fundTextSizeDp));

			holder.rangeView.setLayoutParams(new LinearLayout.LayoutParams(this.owner.fundCellWidth, this.owner.fundRowHeight));
			holder.rangeView.setGravity(Gravity.CENTER);
			holder.rangeView.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, this.owner.fundTextSizeDp));

			ViewGroup.LayoutParams params = holder.volumeBar.getLayoutParams();
			params.width = this.owner.volumeBarWidth;
			// Bar height is fundRowHeight minus twice scaleDp(8). For example, with fundRowHeight
			// 120 and scaleDp(8) 16, that is 120 - 32 = 88.
			params.height = this.owner.fundRowHeight - (int)DimensionTextUtility.scaleDp(this.owner.activity, 8) * 2;
			holder.volumeBar.setLayoutParams(params);

			convertView.setTag(holder);
		}
		else
			holder = (FundEasyViewHolder)convertView.getTag();

		// The maximum is set before the progress, so the value is clamped against 1000 rather than
		// ProgressBar's default of 100.
		holder.volumeBar.setMax(1000);

		// volume must be decimal integer text, or Integer.parseInt throws NumberFormatException.
		// With a maximum of 1000, a volume of 250 fills a quarter of the bar, and values outside 0
		// to 1000 are clamped to the ends.
		holder.volumeBar.setProgress(Integer.parseInt(this.items.get(position).volume));

		// The padding is 5 raw pixels above and below, not scaled by density.
		holder.volumeBar.setPadding(0, 5, 0, 5);

		holder.nameView.setText(this.items.get(position).name);
		holder.dealView.setText(this.items.get(position).deal);
		// The range cell shows the item's extraC field.
		holder.rangeView.setText(this.items.get(position).extraC);

		return convertView;
	}
}
