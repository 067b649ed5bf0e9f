/*
 * Feeds IndexQuoteFrame's grid with one cell per entry of menuNames, styling each cell through the
 * frame's abstract hooks. No holder is kept, so every call looks the views up again.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class GridMenuAdapter extends BaseAdapter {

	final IndexQuoteFrame frame;

	GridMenuAdapter(IndexQuoteFrame frame){
		this.frame = frame;
	}

	@Override
	public int getCount() {
		// A null menuNames gives an empty grid. The count follows the names, so menuCodes must be
		// at least as long for GridItemClickListener's lookups to succeed.
		return frame.menuNames == null ? 0 : frame.menuNames.length;
	}

	@Override
	public Object getItem(int position) {
		return frame.menuNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when none is recycled. All the styling below runs on every call,
		// so a recycled cell takes on the new position's values.
		if (convertView == null) {
			int layout = frame.getItemLayoutId();
			convertView = frame.activity.getLayoutInflater().inflate(layout, parent, false);
		}

		convertView.setContentDescription(frame.menuNames[position]);

		TextView titleTextView = (TextView) convertView.findViewById(ViewIds.item);
		titleTextView.setTextColor(frame.getTextColor());
		titleTextView.setBackgroundColor(frame.getItemBackgroundColor(position));
		// Uses the same fitting width as FunctionListAdapter: half the screen width minus 10
		// scaled units.
		DimensionTextUtility.setFittedText(titleTextView, (String) getItem(position), (int) (DimensionTextUtility.getScreenWidth(frame.activity)/2f - DimensionTextUtility.scaleDp(frame.activity, 10)), DimensionTextUtility.scaleDp(frame.activity, frame.getResources().getInteger(DimenIds.list_font_size)));

		ImageView arrowComponent = (ImageView)convertView.findViewById(ViewIds.arrow);
		arrowComponent.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(frame.activity, 16);
		arrowComponent.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(frame.activity, 16);

		frame.decorateItemView(convertView, position);

		// Applied after decorateItemView, so these params replace any the subclass set there.
		convertView.setLayoutParams(frame.getItemLayoutParams());

		return convertView;
	}
}
