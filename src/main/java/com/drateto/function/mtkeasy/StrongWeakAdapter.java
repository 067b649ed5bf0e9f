/*
 * Fills strong/weak market rows with name, buy price, change and percent text. Count, items and
 * row text all come from owner.marketItems at call time, and a null list counts as empty. Rows are
 * recycled through a StrongWeakViewHolder kept as the view tag, so view lookups happen once per
 * inflated row.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

public class StrongWeakAdapter extends BaseAdapter
{
	final MarketFragment owner;

	private ArrayList<STKItem> items;

	public StrongWeakAdapter(MarketFragment owner, ArrayList items)
	{
		super();

		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return this.owner.marketItems != null ? this.owner.marketItems.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return this.owner.marketItems != null ? this.owner.marketItems.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		StrongWeakViewHolder holder = null;

		if(convertView == null)
		{
			holder = new StrongWeakViewHolder(this.owner);
			convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.strong_weak_adapter_layout, parent, false);
			// Row height is owner.gridRowHeight at full width.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.owner.gridRowHeight));

			holder.nameView = (TextView)convertView.findViewById(ViewIds.strongroweak_name_txt);
			holder.priceView = (TextView)convertView.findViewById(ViewIds.strongroweak_price_txt);
			holder.changeView = (TextView)convertView.findViewById(ViewIds.updn_price_txt);
			holder.percentView = (TextView)convertView.findViewById(ViewIds.updn_percent_txt);

			convertView.setTag(holder);
		}
		else
			holder = (StrongWeakViewHolder)convertView.getTag();

		// Text is set only while marketItems is non-null.
		if(this.owner.marketItems != null)
		{
			holder.nameView.setText(this.owner.marketItems.get(position).name);

			// The price cell shows buy, the change cell extraB and the percent cell extraC.
			holder.priceView.setText(this.owner.marketItems.get(position).buy);
			holder.changeView.setText(this.owner.marketItems.get(position).extraB);
			holder.percentView.setText(this.owner.marketItems.get(position).extraC);
		}

		return convertView;
	}
}
