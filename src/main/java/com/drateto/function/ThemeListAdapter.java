/*
 * Shows the fragment's groupItems strings as list rows, reusing each row view through a
 * ThemeViewHolder kept as the view's tag. The selected position is held here, set from outside,
 * and getView paints that row's text yellow and every other row white. Row height and text fitting
 * are scaled from dp values through DimensionTextUtility.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class ThemeListAdapter extends BaseAdapter {
	final TvSelfChooseFragment fragment;

	/**
	 * Not set in the constructor, so it starts at 0 and row 0 is highlighted until
	 * setSelectedPosition is called.
	 */
	private int   selectedPosition ;               // 被選到的 item 位置
	
	public ThemeListAdapter(TvSelfChooseFragment fragment_) {
		super();

		fragment = fragment_;
	}
	
	/**
	 * 設定被選到的 item 位置
	 */
	public void setSelectedPosition(int pos) {
		this.selectedPosition = pos;
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
		
	@Override
	public int getCount() {

		// The row count is read straight from groupItems on each call, so it follows whatever
		// array the fragment holds.
		return fragment.groupItems.length;
	}

	@Override
	public Object getItem(int position) {

		return fragment.groupItems == null ? new String() : fragment.groupItems[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ThemeViewHolder holder = null;

		if (convertView == null) {

			holder = new ThemeViewHolder(fragment);

			// Inflated only when no recycled view is offered; the height is fixed at 15 scaled dp
			// whatever the layout file says.
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.leftmain_listview_adapter, parent, false);

			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					(int)(DimensionTextUtility.scaleDp(fragment.activity, 15))));

			holder.itemLayout = (RelativeLayout) convertView.findViewById(ViewIds.theme_each_layout);
			holder.itemText   = (TextView      ) convertView.findViewById(ViewIds.theme_each_txt);

			convertView.setTag(holder);
		}
		else {
			holder = (ThemeViewHolder)convertView.getTag();
		}

		// The text is fitted against fragment.screenWidth and a 10 dp scaled value.
		if (fragment.groupItems.length != 0) {
			DimensionTextUtility.setFittedText(holder.itemText, fragment.groupItems[position],
					fragment.screenWidth, DimensionTextUtility.scaleDp(fragment.activity, 10));
		}
		
		// Both branches set a color because a recycled view keeps the color of the row it last
		// showed.
		if(selectedPosition == position){
			holder.itemText.setTextColor(Color.rgb(255,206,65));
		}
		else{
			holder.itemText.setTextColor(Color.rgb(255,255,255));
		}

		return(convertView);
	}
}
