/*
 * Builds the rows of the drag-to-sort edit list from the owning EditManagerFragment's names array.
 * Each row's cells are sized with column widths that the fragment derived from the screen width. A
 * row shows a delete checkbox backed by the fragment's deleteSet, a fitted name, a top button and
 * a move icon. Row views are recycled through an EditListViewHolder kept as the view tag, and
 * click listeners are rebound for the position on every call. The drag and drop listeners set
 * selectedPosition so that the dragged row stays hidden while it moves.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

public class EditListAdapter extends BaseAdapter
{
	final EditManagerFragment fragment;

	/**
	 * Index of the row hidden during a drag. The start value -1 and the drop value -100 match no
	 * position, so all rows show.
	 */
	int selectedPosition = -1;

	private int topButtonSize;
	private int checkBoxSize;

	public EditListAdapter(EditManagerFragment fragment)
	{
		super();

		this.fragment = fragment;
		// The top button is a 30 dp square and the checkbox a 25 dp square, both converted to
		// pixels once here.
		this.topButtonSize = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 3 * 10);
		this.checkBoxSize = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 25);
	}

	@Override
	public int getCount()
	{
		// A non-null names array whose first entry is empty counts as an empty list, so no rows
		// show. A non-null array must hold at least one element for names[0] to be read.
		return ((this.fragment.names != null) && !this.fragment.names[0].isEmpty()) ? this.fragment.names.length : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return this.fragment.names[position];
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position, so ids follow rows as names move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		EditListViewHolder holder = null;

		// Only a freshly inflated row looks up its views by tag and sets sizes. A recycled row
		// takes its holder from the tag, so this setup runs once per view.
		if(convertView == null)
		{
			holder = new EditListViewHolder(this.fragment);
			convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.easyedit_adapter_layout, parent, false);

			holder.deleteCheck = (DratetoCheckBox)convertView.findViewWithTag("ImageDelete");
			holder.moveIcon = (ImageView)convertView.findViewWithTag("ImageMove");
			holder.nameView = (TextView)convertView.findViewWithTag("TextName");
			holder.topView = (TextView)convertView.findViewWithTag("TextTop");

			// The delete and move cells both use chooseColumnWidth, matching the widths of the
			// header's select and sort columns.
			convertView.findViewWithTag("ViewDelete").setLayoutParams(new LinearLayout.LayoutParams(this.fragment.chooseColumnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			convertView.findViewWithTag("ViewName").setLayoutParams(new LinearLayout.LayoutParams(this.fragment.productColumnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			convertView.findViewWithTag("ViewAlert").setLayoutParams(new LinearLayout.LayoutParams(this.fragment.alertColumnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			convertView.findViewWithTag("ViewTop").setLayoutParams(new LinearLayout.LayoutParams(this.fragment.topColumnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			convertView.findViewWithTag("ViewMove").setLayoutParams(new LinearLayout.LayoutParams(this.fragment.chooseColumnWidth, LinearLayout.LayoutParams.MATCH_PARENT));

			holder.moveIcon.setBackgroundResource(DrawableRes.ic_move_v3);

			ViewGroup.LayoutParams params = holder.deleteCheck.getLayoutParams();
			params.width = this.checkBoxSize;
			params.height = this.checkBoxSize;
			holder.deleteCheck.setLayoutParams(params);

			params = holder.moveIcon.getLayoutParams();
			// The move icon is 25 dp wide and 10 dp tall.
			params.width =  (int)DimensionTextUtility.scaleDp(this.fragment.activity, 25);
			params.height =  (int)DimensionTextUtility.scaleDp(this.fragment.activity, 10);
			holder.moveIcon.setLayoutParams(params);

			params = holder.topView.getLayoutParams();
			params.width = this.topButtonSize;
			params.height = this.topButtonSize;
			holder.topView.setLayoutParams(params);

			// Each row fills the list width and is 48 dp tall.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
			convertView.setTag(holder);
		}
		else
			holder = (EditListViewHolder)convertView.getTag();

		// Even and odd positions alternate between two dark backgrounds, so row 0 gets the first
		// colour and row 1 the second.
		if(position % 2 == 0)
			convertView.setBackgroundColor(0xFF111416);
		else
			convertView.setBackgroundColor(0xFF090A0B);

		// The listener is rebuilt on each bind because a recycled view may have shown another
		// position.
		holder.deleteCheck.setOnClickListener(new DeleteCheckListener(this, position));
		// The checked state is read back from deleteSet by name. It therefore survives recycling
		// and the Bundle saved in onSaveInstanceState.
		holder.deleteCheck.setChecked(this.fragment.deleteSet.getBoolean(this.fragment.names[position], false));
		// The name is fitted into two fifths of the screen width from a 14 dp base size. For
		// example, a 1080 pixel screen gives 2160 / 5 = 432 pixels.
		DimensionTextUtility.setFittedText(holder.nameView, this.fragment.names[position], (int)DimensionTextUtility.getScreenWidth(this.fragment.activity) * 2 / 5,(int)DimensionTextUtility.scaleDp(this.fragment.activity, 14));
		holder.nameView.invalidate();
		// The row being dragged stays hidden
		convertView.setVisibility(this.selectedPosition == position ? View.INVISIBLE : View.VISIBLE);
		// Clicking the top cell moves this row's name to index 0.
		convertView.findViewWithTag("TextTop").setOnClickListener(new TopClickListener(this, position));

		return convertView;
	}
}
