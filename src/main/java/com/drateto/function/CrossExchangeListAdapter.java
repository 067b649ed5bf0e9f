/*
 * Adapts the cross-exchange table of CrossExchangeFragment to an expandable list where each group
 * is one flat row and no group has children. Every row reads shared state from the fragment: names
 * and flags from cells, values from rates, tags from titles, sizes from columnWidth, titleHeight
 * and count, and horizontal position from scrollOffset or scroller. getGroupView builds and caches
 * a row's child views only when no recycled view is given, then rebinds the current position on
 * every call. Rows report touches through CrossExchangeRowTouchListener and selection clicks
 * through RowClickListener.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.CrossExchangeTextView;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;

class CrossExchangeListAdapter extends BaseExpandableListAdapter {

	final CrossExchangeFragment page;

	CrossExchangeListAdapter(CrossExchangeFragment page) {
		this.page = page;
	}

	@Override
	public int getGroupCount() {
		// A null cells array yields an empty list; rates and titles are indexed by the same
		// position, so they must be at least as long as cells.
		return (page.cells == null) ? 0 : page.cells.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups never have children, so rows cannot expand.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions and change when rows shift.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		CrossExchangeViewHolder holder = null;

		// Setup below runs once per new view; the per-position binding after this block runs for
		// new and recycled views alike.
		if (view == null) {
			holder = new CrossExchangeViewHolder(page);
			LayoutInflater inflater = page.activity.getLayoutInflater();
			view = inflater.inflate(
					LayoutIds.list_item_cross_exchange, parent, false);
			view.setBackgroundResource(DrawableRes.item_list_cross_exchange);

			FinanceRowLayout mainRow = (FinanceRowLayout) view
					.findViewById(ViewIds.list_item_cross_exchange_main_title);
			mainRow.setIsTitle(false);
			mainRow.applyRowStyle();

			FinanceDataLayout columnRow = (FinanceDataLayout) view
					.findViewById(ViewIds.list_item_cross_exchange_column_data);
			columnRow.setScroller(page.scroller);
			columnRow.updateHeight();

			holder.nameView = (TextView) view
					.findViewById(ViewIds.list_item_cross_exchange_column_name);
			holder.nameView.setGravity(Gravity.CENTER);

			holder.nameView.getLayoutParams().height = page.titleHeight;
			holder.nameView.getLayoutParams().width = page.columnWidth;

			holder.lineView = view
					.findViewById(ViewIds.list_item_cross_exchange_column_name_line);
			// A 3dp strip, 10 px narrower than the name column, kept hidden until a fade shows it.
			holder.lineView.getLayoutParams().height = (int) DimensionTextUtility
					.scaleDp(page.activity, 3);
			holder.lineView.getLayoutParams().width = page.columnWidth - 10;
			holder.lineView.setBackgroundColor(0xFFFF23FF);
			holder.lineView.setVisibility(View.GONE);

			holder.dataView = (CrossExchangeTextView) view
					.findViewById(ViewIds.list_item_cross_exchange_right_data_textview);

			holder.dataView.setGravity(Gravity.RIGHT);
			holder.dataView.setContentValues(page.rates[groupPosition]);
			holder.dataView.setProductRow(page.cells[groupPosition]);
			holder.dataView.setProductCount(page.count);
			FinanceDataLayout dataLayout = (FinanceDataLayout) view
					.findViewById(ViewIds.list_item_cross_exchange_column_data);

			LinearLayout.LayoutParams layoutParems = (LinearLayout.LayoutParams) dataLayout
					.getLayoutParams();
			// The data area spans every column, e.g. a column width of 120 px and a count of 5
			// give 600 px, which can exceed the screen-wide row set below and is shown by the
			// horizontal scroll at the end. The same params object is also given to the data view.
			layoutParems.width = page.columnWidth * page.count;
			dataLayout.setLayoutParams(layoutParems);

			holder.dataView.setLayoutParams(layoutParems);

			view.setLayoutParams(new AbsListView.LayoutParams(
					(int) DimensionTextUtility.getScreenWidth(page.activity), page.titleHeight));

			view.setTag(holder);
		} else {
			holder = (CrossExchangeViewHolder) view.getTag();
		}

		// The id carries the position so CrossExchangeRowTouchListener can read the row from
		// getId(); it is reset on each bind because recycled views move between positions.
		view.setId(groupPosition);

		holder.nameView.setTag("row_" + groupPosition + "_"
				+ page.titles[groupPosition]);
		holder.lineView.setTag("line_" + groupPosition + "_"
				+ page.titles[groupPosition]);
		holder.dataView.setTag("expandableListView" + groupPosition);

		// New listeners are made on every bind so they capture the current position rather than
		// the one the view was created for.
		holder.nameView.setOnClickListener(new RowClickListener(this,
				groupPosition));
		view.setOnTouchListener(new CrossExchangeRowTouchListener(this));

		// Resetting to black first stops a recycled view from keeping a previous row's highlight.
		holder.nameView.setBackgroundColor(0xFF000000);

		if (page.cells[groupPosition].selected) {
			holder.nameView.setBackgroundColor(0xFF002D37);
		}

		DimensionTextUtility.setFittedTextColor(holder.nameView,
				page.cells[groupPosition].name, page.columnWidth,
				DimensionTextUtility.scaleDp(page.activity, 18), page.fontType);

		// Clears any fade still running from the row this view showed before.
		if (holder.lineView != null) {
			if (holder.lineView.getAnimation() != null) {
				holder.lineView.clearAnimation();
			}
		}

		// Fades when the cell is flashing or changed under 1500 ms ago: a timestamp 1000 ms old
		// fades, one 2000 ms old does not.
		if ((page.cells[groupPosition].flashing)
				|| (System.currentTimeMillis()
						- page.cells[groupPosition].timestamp < 1500)) {
			StockStatusViews.fadeView(page.cells[groupPosition],
					holder.lineView, 1500);
		}

		// Rebinding here is what gives recycled views the current row's data; the values set
		// during creation belong to the first position only.
		holder.dataView.setContentValues(page.rates[groupPosition]);
		holder.dataView.setProductRow(page.cells[groupPosition]);

		// changed is true exactly when state is anything other than -1.
		if (page.cells[groupPosition].state != -1) {
			page.cells[groupPosition].changed = true;
		} else {
			page.cells[groupPosition].changed = false;
		}

		// Forces the data view to redraw with the values just set.
		holder.dataView.invalidate();

		// A non-zero stored offset wins; otherwise the row follows the scroller's current x,
		// keeping every row at the same horizontal position.
		if (page.scrollOffset != 0) {

			FinanceDataLayout dataLayout = (FinanceDataLayout) view
					.findViewById(ViewIds.list_item_cross_exchange_column_data);
			dataLayout.scrollTo(page.scrollOffset, 0);
		} else {
			FinanceDataLayout dataLayout = (FinanceDataLayout) view
					.findViewById(ViewIds.list_item_cross_exchange_column_data);
			dataLayout.scrollTo(page.scroller.getCurrX(), 0);
		}

		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		// With no children this returns the recycled view unchanged.
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
