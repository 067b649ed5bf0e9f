/*
 * Supplies one tab's option names to a ListView. The row count and ids come from the fragment's
 * functionIds entry for the index given to setTabIndex, and labels are looked up in idNameMapping.
 * Each row view is inflated once and then rebound with fitted text and subclass styling.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class OptionListAdapter extends BaseAdapter {
	final OptionFrameListFragment owner;
	private int tabIndex = 0;

	protected OptionListAdapter(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public int getCount() {
		// A null functionIds gives zero rows. Otherwise tabIndex must be a valid index into
		// functionIds, or get throws.
		return owner.functionIds == null ? 0 : owner.functionIds.get(tabIndex).size();
	}

	public Object getItem(int position) {
		return owner.idNameMapping.getString(owner.functionIds.get(tabIndex).get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OptionItemViewHolder holder = null;
		View v = convertView;
		// Views created here get a holder as their tag. Their content description is set
		// below on every bind, so recycled rows describe their current item.
		if (convertView == null) {
			holder = new OptionItemViewHolder(owner);
			int layoutId = owner.getItemLayoutRes();
			LayoutInflater vi = owner.activity.getLayoutInflater();
			v = vi.inflate(layoutId, parent, false);
			// This 48 dp height lasts only until the bind step below applies the subclass layout
			// params.
			v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(owner.activity, 48)));
			holder.label = (TextView)v.findViewById(ViewIds.item);
			holder.label.setTextColor(owner.getItemTextColor());
			holder.arrow = (ImageView)v.findViewById(ViewIds.arrow);
			holder.arrow.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 16);
			holder.arrow.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(owner.activity, 16);
			holder.arrow.setVisibility(owner.getArrowVisibility());
			v.setTag(holder);
		} else
			holder = (OptionItemViewHolder)convertView.getTag();
		// Visibility is reset on every bind, so a recycled row that was hidden earlier can show
		// again.
		v.setVisibility(View.VISIBLE);
		v.setContentDescription((String) getItem(position));
		holder.label.setText("");
		int maxTextWidth;
		// Text may use half the screen width minus 10 dp. For example, on a 1080 px wide screen at
		// density 3 this gives 540 − 30 = 510 px.
		maxTextWidth = (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2.0f - DimensionTextUtility.scaleDp(owner.activity, 10));
		DimensionTextUtility.setFittedText(holder.label, (String) getItem(position), maxTextWidth, DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(DimenIds.list_font_size)));
		holder.label.setBackgroundColor(owner.getItemBackgroundColor(position));
		owner.decorateItemView(v, position);
		v.setLayoutParams(owner.getItemLayoutParams());
		// The label is cleared before fitting, so a row whose fitted text comes out empty is
		// hidden rather than left showing stale text.
		if (holder.label.getText().toString().equals(""))
			v.setVisibility(View.GONE);
		return v;
	}
}
