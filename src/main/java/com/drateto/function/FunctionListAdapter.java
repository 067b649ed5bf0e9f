/*
 * Supplies the rows for one tab of BaseFutureFrame. The count and names come from the frame's
 * itemIds for tabPosition, looked up through idNameMap, and each row is styled by the frame's
 * abstract hooks. Inflated rows are reused through a ViewHolder4 stored as the row's tag.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class FunctionListAdapter extends BaseAdapter {

	final BaseFutureFrame frame;
	/**
	 * Set once, right after construction in onCreateView; it selects which inner list of itemIds
	 * this adapter reads.
	 */
	private int tabPosition = 0;

	protected FunctionListAdapter(BaseFutureFrame frame){
		this.frame = frame;
	}

	public void setTabPosition(int tab) {
		tabPosition = tab;
	}

	@Override
	public int getCount() {
		// A null itemIds, meaning no tab file was parsed, gives an empty list. Otherwise
		// tabPosition must be below the number of parsed tabs.
		return frame.itemIds == null ? 0 : frame.itemIds.get(tabPosition).size();
	}

	@Override
	public Object getItem(int position) {
		// Looks the name up again through idNameMap rather than itemNames; parseTabConfig only
		// keeps ids with a non-empty name there, so it is that name.
		return frame.idNameMap.getString(frame.itemIds.get(tabPosition).get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder4 holder;
		// Views are looked up and the fixed styling is applied only when inflating; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder4(frame);
			int layout = frame.getItemLayoutId();
			convertView = frame.activity.getLayoutInflater().inflate(layout, parent, false);
			// This 48-unit height lasts only until the end of getView, where getItemLayoutParams
			// replaces it.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(frame.activity, 48)));
			holder.titleText = (TextView) convertView.findViewById(ViewIds.item);
			holder.titleText.setTextColor(frame.getTextColor());
			holder.arrowImage = (ImageView) convertView.findViewById(ViewIds.arrow);
			holder.arrowImage.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(frame.activity, 16);
			holder.arrowImage.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(frame.activity, 16);
			holder.arrowImage.setVisibility(frame.getArrowVisibility());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder4) convertView.getTag();
		}

		convertView.setVisibility(View.VISIBLE);

		// The row may be recycled, so the old text is cleared before the fitted text is written.
		holder.titleText.setText("");
		// The fitting width is half the screen width minus 10 scaled units; if the scale factor is
		// 3 on a 1080 px screen, that is 540 - 30 = 510 px. The font size is the list_font_size
		// integer resource, scaled.
		DimensionTextUtility.setFittedText(holder.titleText, (String) getItem(position),
												 (int) (DimensionTextUtility.getScreenWidth(frame.activity)/2f - DimensionTextUtility.scaleDp(frame.activity, 10)), DimensionTextUtility.scaleDp(frame.activity, frame.getResources().getInteger(DimenIds.list_font_size)));
		holder.titleText.setContentDescription((String) getItem(position));
		holder.titleText.setBackgroundColor(frame.getItemBackgroundColor(position));

		frame.decorateItemView(convertView, position);

		convertView.setLayoutParams(frame.getItemLayoutParams());

		return convertView;
	}
}
