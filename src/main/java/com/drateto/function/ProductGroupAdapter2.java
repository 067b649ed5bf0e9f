/*
 * Supplies the unrealized-position list. Each group row shows one entry of
 * fragment.unrealizedProducts by name, plus calculated values from unrealizedRows and
 * unrealizedRowStyles at the same index. Rows are built once, kept in a ProductRowHolder on the
 * view tag, and refilled on every bind. The data area follows the fragment's first title scroller,
 * and a row click hands its position to ProductGroupClickListener2.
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

class ProductGroupAdapter2 extends BaseExpandableListAdapter {

	/**
	 * Read once in the constructor and used for both the name and the error text sizes.
	 */
	private int fontSize;

	ProductGroupAdapter2(InvestCalculatingFragment3 fragment) {
		this.fragment = fragment;
		fontSize = fragment.getResources().getInteger(
				DimenIds.list_font_size);
	}

	/**
	 * Zero rows while unrealizedProducts is null.
	 */
	@Override
	public int getGroupCount() {
		// not realized
		return fragment.unrealizedProducts != null ? fragment.unrealizedProducts
				.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getGroup(int group) {
		// Falls back to a new empty object only when the list is null; an out-of-range index on a
		// real list throws.
		return fragment.unrealizedProducts != null ? fragment.unrealizedProducts
				.get(group) : new InvestProductDataObject();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ProductRowHolder productRow = null;
		InvestProductDataObject product = (InvestProductDataObject) this
				.getGroup(groupPosition);

		// Only a new row is inflated and styled; a recycled one reuses its holder from the tag.
		if (convertView == null) {
			convertView = fragment.activity.getLayoutInflater().inflate(
					LayoutIds.list_item_invest_calculating_v2, parent, false);
			convertView
					.setBackgroundResource(android.R.drawable.list_selector_background);

			FinanceRowLayout rowLayout = (FinanceRowLayout) convertView
					.findViewById(ViewIds.invest_calculating_item_row_layout);
			rowLayout.setIsTitle(false);
			rowLayout.applyRowStyle();

			productRow = new ProductRowHolder(fragment);
			productRow.name = (DratetoTextView) convertView
					.findViewById(ViewIds.text_name);
			productRow.name.getLayoutParams().width = fragment.columnWidth;
			productRow.name.setGravity(Gravity.CENTER);
			productRow.name.setTextSize(DimensionTextUtility.scaleDp(
					fragment.activity, fontSize));

			// 中間
			productRow.data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			productRow.data.setIsTitle(false);
			productRow.data.updateHeight();
			productRow.data.setScroller(fragment.title_scrollerOne);
			// One column is subtracted here and two in DateGroupAdapter2, which also lays out a
			// date view; with 5 columns of 120 px the area is 120 × 4 = 480 px.
			productRow.data.getLayoutParams().width = fragment.columnWidth
					* (fragment.unrealizedColumns.length - 1);

			// 右邊
			productRow.calcText = (InvestCalculatingTextView) convertView
					.findViewById(ViewIds.right_data_textview);
			productRow.calcText.setColumnWidth(fragment.columnWidth);
			productRow.calcText
					.setColumnHeight((int) (DimensionTextUtility.scaleDp(
							fragment.activity, fragment.getResources()
									.getInteger(DimenIds.list_data_height))));
			productRow.calcText.setGravity(Gravity.RIGHT);
			// Keys come from unrealizedBaseColumns, while the width and the product count use
			// unrealizedColumns.
			productRow.calcText.setColumnKey(fragment.unrealizedBaseColumns);
			// unrealizedRows and unrealizedRowStyles need an entry for every group position, or
			// this indexing throws.
			productRow.calcText
					.setContentValues(fragment.unrealizedRows[groupPosition]);
			productRow.calcText
					.setProductRow(fragment.unrealizedRowStyles[groupPosition]);
			productRow.calcText.setProductCount(fragment.unrealizedColumns.length - 1);
			// Flag 0 here, where DateGroupAdapter2 passes 1.
			productRow.calcText.setFlag(0);

			productRow.errorText = (TextView) convertView
					.findViewById(ViewIds.text_error);
			DimensionTextUtility.setFittedTextColor(productRow.errorText,
					fragment.props.getProperty("ERROR_ITEM"),
					fragment.columnWidth * 3,
					DimensionTextUtility.scaleDp(fragment.activity,
							fontSize), Color.RED);

			convertView.setTag(productRow);
		} else {
			productRow = (ProductRowHolder) convertView.getTag();
		}

		// Rebound on every call, since a recycled view may now stand for another group.
		convertView.setOnClickListener(new ProductGroupClickListener2(this, groupPosition));

		productRow.name.setTag(Integer.valueOf(groupPosition));
		productRow.data.setTag(Integer.valueOf(groupPosition));
		productRow.calcText.setTag(Integer.valueOf(groupPosition));
		productRow.errorText.setTag(Integer.valueOf(groupPosition));

		// 左側
		productRow.name.setText("");
		productRow.name.invalidate();

		// Each bind hides the error text again; nothing in this adapter shows it.
		productRow.errorText.setText("");
		productRow.errorText.setVisibility(View.GONE);

		productRow.name.setText(product.getName());
		productRow.name.invalidate();

		// 右邊
		productRow.calcText
				.setContentValues(fragment.unrealizedRows[groupPosition]);
		// Both setters run on every bind, because the values set at creation only cover the first
		// position a new row shows.
		productRow.calcText
				.setProductRow(fragment.unrealizedRowStyles[groupPosition]);
		productRow.calcText.invalidate();

		// 與title同步scroll
		if (fragment.scrollXTitleDataOne != 0) {
			// A stored title offset wins when nonzero; otherwise the row takes the title
			// scroller's current x so it lines up with the title.
			FinanceDataLayout data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			data.scrollTo(fragment.scrollXTitleDataOne, 0);
		} else {
			FinanceDataLayout data = (FinanceDataLayout) convertView
					.findViewById(ViewIds.right_data);
			data.scrollTo(fragment.title_scrollerOne.getCurrX(), 0);
		}

		return convertView;
	}

	/**
	 * Ids are positions, so they are not stable across data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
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
