/*
 * Feeds the drag list with one row per key in the owner's columnOrder array, labelled with the
 * localized text for that key. The row whose index equals dragPosition is drawn invisible, which
 * leaves a gap while a column is being moved.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;

class ColumnAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int itemLayout;
	/**
	 * Index of the row being dragged. The -1 start value and the -100 set on drop match no row, so
	 * every row shows.
	 */
	int dragPosition = -1;

	// dp
	private int columnWidth = 7;

	final RealizeCalcFragment owner;

	public ColumnAdapter(final RealizeCalcFragment owner) {
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(owner.activity);

		if (AppHelper.isLargeScreen(owner.activity)) {
			this.itemLayout = LayoutIds.fragment_finance_list_col_item2;
		} else {
			this.itemLayout = LayoutIds.fragment_finance_list_col_item;
		}

		// Converts 7 dp to pixels, truncating the fraction: density 2.0 gives 14 and density 1.5
		// gives 10.
		columnWidth = (int) (columnWidth * owner.activity.getResources()
				.getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return this.owner.columnOrder.length;
	}

	@Override
	public Object getItem(final int position) {
		return this.owner.columnOrder[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so no row carries
		// state from another position.
		View v = this.inflater.inflate(this.itemLayout, null);

		TextView tv = (TextView) v.findViewById(ViewIds.text);
		DimensionTextUtility.setFittedTextColor(
				tv,
				this.owner.props
						.getProperty(this.owner.columnOrder[position], ""),
				(int) (DimensionTextUtility
						.getScreenWidth(this.owner.activity) / 2),
				DimensionTextUtility.scaleDp(this.owner.activity,
						this.owner.getResources()
								.getInteger(DimenIds.list_font_size)),
				Color.WHITE);

		// Rows are re-shown explicitly because the visibility is decided anew on each refresh.
		if (this.dragPosition == position) {
			v.setVisibility(View.INVISIBLE);
		} else {
			v.setVisibility(View.VISIBLE);
		}

		return v;
	}

}
