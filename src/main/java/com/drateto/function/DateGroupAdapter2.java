/*
 * Supplies the closed-position list. Each group row shows one entry of fragment.closedProducts as
 * an MM/DD date and a name, plus calculated values from fragment.closedRows and closedRowStyles at
 * the same index. getGroupView builds a row once, keeps its views in a DateRowHolder on the view
 * tag, and refills that holder on every bind so recycled rows show the current position. The data
 * area scrolls with the fragment's second title scroller, and a click on a row hands its position
 * to DateGroupClickListener2.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.InvestCalculatingTextView;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.invest.InvestProductDataObject;

class DateGroupAdapter2 extends BaseExpandableListAdapter {

	/**
	 * Read once in the constructor and used for the error text size; the date and name views read
	 * the same resource again.
	 */
	private int fontSize;

	DateGroupAdapter2(InvestCalculatingFragment3 fragment) {
		this.fragment = fragment;
		fontSize = fragment.getResources().getInteger(DimenIds.list_font_size);
	}

	/**
	 * Zero rows while closedProducts is null, so the list stays empty until the fragment fills it.
	 */
	@Override
	public int getGroupCount() {
		// closed
		return fragment.closedProducts != null ? fragment.closedProducts
				.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getGroup(int group) {
		// A null list yields a new empty object instead of throwing; a non-null list with an
		// out-of-range index throws.
		return fragment.closedProducts != null ? fragment.closedProducts
				.get(group) : new InvestProductDataObject();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		DateRowHolder dateRow = null;
		InvestProductDataObject product = (InvestProductDataObject) this
				.getGroup(groupPosition);

		// Only a new row is inflated and styled; a recycled row reuses the holder stored in its
		// tag below.
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(
					LayoutIds.list_item_invest_calculating_v2, parent, false);
			convertView
					.setBackgroundResource(android.R.drawable.list_selector_background);

			FinanceRowLayout rowLayout = (FinanceRowLayout) convertView
					.findViewById(ViewIds.invest_calculating_item_row_layout);
			rowLayout.setIsTitle(false);
			rowLayout.applyRowStyle();

			dateRow = new DateRowHolder(fragment);
			dateRow.date = (DratetoTextView) convertView.findViewById(ViewIds.text_date);
			dateRow.date.setVisibility(View.VISIBLE);
			dateRow.date.getLayoutParams().width = fragment.columnWidth;
			dateRow.date.setGravity(Gravity.CENTER);
			dateRow.date.setTextSize(DimensionTextUtility.scaleDp(
					fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
			
			dateRow.name = (DratetoTextView) convertView
					.findViewById(ViewIds.text_name);
			dateRow.name.getLayoutParams().width = fragment.columnWidth;
			dateRow.name.setGravity(Gravity.CENTER);
			dateRow.name.setTextSize(DimensionTextUtility.scaleDp(
					fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));

			// 中間
			dateRow.data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			dateRow.data.setIsTitle(false);
			dateRow.data.updateHeight();
			dateRow.data.setScroller(fragment.title_scrollerTwo);
			// The data area spans all closed columns except two; with 6 columns of 100 px it is
			// 100 × 4 = 400 px wide.
			dateRow.data.getLayoutParams().width = fragment.columnWidth
					* (fragment.closedColumns.length - 2);

			// 右邊
			dateRow.calcText = (InvestCalculatingTextView) convertView
					.findViewById(ViewIds.right_data_textview);
			dateRow.calcText.setColumnWidth(fragment.columnWidth);
			dateRow.calcText
					.setColumnHeight((int) (DimensionTextUtility.scaleDp(
							fragment.activity, fragment.getResources()
									.getInteger(DimenIds.list_data_height))));
			dateRow.calcText.setGravity(Gravity.RIGHT);
			dateRow.calcText.setColumnKey(fragment.realizeColumns);
			// closedRows and closedRowStyles must hold an entry for every group position, or this
			// indexing throws.
			dateRow.calcText
					.setContentValues(fragment.closedRows[groupPosition]);
			dateRow.calcText
					.setProductRow(fragment.closedRowStyles[groupPosition]);
			dateRow.calcText.setProductCount(fragment.closedColumns.length - 2);
			// Flag 1 here, where ProductGroupAdapter2 passes 0.
			dateRow.calcText.setFlag(1);

			dateRow.errorText = (TextView) convertView
					.findViewById(ViewIds.text_error);
			// The error text is fitted in red within three column widths at the list font size;
			// each bind hides it again.
			DimensionTextUtility.setFittedTextColor(dateRow.errorText,
					fragment.props.getProperty("ERROR_ITEM"),
					fragment.columnWidth * 3,
					DimensionTextUtility.scaleDp(fragment.activity,
							fontSize), Color.RED);

			convertView.setTag(dateRow);
		} else {
			dateRow = (DateRowHolder) convertView.getTag();
		}

		// A new listener is attached on every bind because a recycled view may now stand for a
		// different group.
		convertView.setOnClickListener(new DateGroupClickListener2(this, groupPosition));

		// Each child view's tag is reset to the current position for the same reason.
		dateRow.date.setTag(Integer.valueOf(groupPosition));
		dateRow.name.setTag(Integer.valueOf(groupPosition));
		dateRow.data.setTag(Integer.valueOf(groupPosition));
		dateRow.calcText.setTag(Integer.valueOf(groupPosition));
		dateRow.errorText.setTag(Integer.valueOf(groupPosition));

		// 左側
		dateRow.date.setVisibility(View.VISIBLE);
		dateRow.date.setText("");
		dateRow.date.invalidate();

		dateRow.name.setText("");
		dateRow.name.invalidate();

		dateRow.errorText.setText("");
		dateRow.errorText.setVisibility(View.GONE);

		// product.getDate() needs at least 8 characters. Characters 4–5 and 6–7 become the "MM/DD" text,
		// and a shorter string throws here.
		String date = product.getDate();
		String month = date.substring(4, 6).length() == 1 ? "0" + date.substring(4, 6) : date.substring(4, 6);
		String day = date.substring(6, 8).length() == 1 ? "0" + date.substring(6, 8) : date.substring(6, 8);
		dateRow.date.setText(month + "/" + day);
		dateRow.date.invalidate();

		dateRow.name.setText(product.getName());
		dateRow.name.invalidate();

		// 右邊
		dateRow.calcText
				.setContentValues(fragment.closedRows[groupPosition]);
		// Both setters run on every bind, because the values set at creation only cover the first
		// position a new row shows.
		dateRow.calcText
				.setProductRow(fragment.closedRowStyles[groupPosition]);
		dateRow.calcText.invalidate();

		// 與title同步scroll
		if (fragment.scrollXTitleDataTwo != 0) {
			// A stored title offset wins when nonzero; otherwise the row follows the title
			// scroller's current x, so rows built mid-scroll line up with the title.
			FinanceDataLayout data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			data.scrollTo(fragment.scrollXTitleDataTwo, 0);
		} else {
			FinanceDataLayout data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			data.scrollTo(fragment.title_scrollerTwo.getCurrX(), 0);
		}

		return convertView;
	}

	/**
	 * Ids are just positions, so they are not stable across data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return convertView;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	final InvestCalculatingFragment3 fragment;

}
