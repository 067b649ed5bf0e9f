/*
 * Expandable-list adapter in which each group is one product row of BaseStockOptionList and no
 * group has children. getGroupView inflates and sizes a row once, keeping its views in a
 * RowViewHolder2 tag, then on every call rebinds the name, value columns and horizontal scroll for
 * the position. Rows read rows, rowStrings, column widths and scroll state straight from the list,
 * so rows and rowStrings must be indexed alike. Each bind attaches a WarrantDiagnoseClickListener
 * to the name and a RowTouchListener2 that records the touched row.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.StockWarrantTextView;

/**
 * 產品列表的 Adapter
 */
class WarrantListAdapter extends BaseExpandableListAdapter {
    final BaseStockOptionList stockOptionList;

    WarrantListAdapter(final BaseStockOptionList stockOptionList) {
        this.stockOptionList = stockOptionList;
    }

    @Override
    public int getGroupCount() {
        // A null rows array means zero groups, so the list stays empty until rows is set.
        return (stockOptionList.rows == null) ? 0 : stockOptionList.rows.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so expanding a group shows nothing.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions double as group objects and ids, and hasStableIds false tells the list that
        // ids may change when the data changes.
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowViewHolder2 holder = null;
        View rowView = convertView;
        // Only a new row pays for inflation and size and style setup; a recycled row keeps these
        // from its first bind.
        if (rowView == null) {
            holder = new RowViewHolder2(stockOptionList);
            rowView = stockOptionList.activity.getLayoutInflater().inflate(LayoutIds.list_item_stock_warrant_list, parent, false);
            rowView.setBackgroundResource(DrawableRes.item_list_cross_exchange);

            FinanceRowLayout contentRowMainTitle = (FinanceRowLayout) rowView.findViewById(ViewIds.list_item_stock_warrant_list_main_title);
            contentRowMainTitle.setIsTitle(false);
            contentRowMainTitle.applyRowStyle();

            FinanceDataLayout columnData = (FinanceDataLayout) rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_data);

            columnData.setScroller(stockOptionList.scroller);
            columnData.updateHeight();

            holder.name = (TextView) rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_name);
            holder.name.setGravity(Gravity.CENTER);
            // The name cell height is 48 scaled dp, matching the value columns and the row height
            // set below.
            holder.name.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(stockOptionList.activity, 48);
            holder.name.getLayoutParams().width = stockOptionList.productNameWidth;
            holder.name.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            holder.line = rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_name_line);
            holder.line.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(stockOptionList.activity, 3);
            // The underline is 10 narrower than the name column and starts hidden.
            holder.line.getLayoutParams().width = stockOptionList.productNameWidth - 10;
            holder.line.setBackgroundColor(Color.parseColor("#ff23ff"));
            holder.line.setVisibility(View.GONE);

            holder.valueView = ((StockWarrantTextView) rowView.findViewById(ViewIds.list_item_stock_warrant_list_right_data_textview));
            holder.valueView.setColumnWidth(stockOptionList.columnWidths);
            holder.valueView.setColumnPosition(stockOptionList.columnAligns);
            holder.valueView.setColumnHeight((int) DimensionTextUtility.scaleDp(stockOptionList.activity, 48));
            holder.valueView.setGravity(Gravity.RIGHT);
            // Values are set again on every bind below, so the first position's values set here
            // are always refreshed.
            holder.valueView.setContentValues(stockOptionList.rowStrings[groupPosition]);
            holder.valueView.setProductRow(stockOptionList.rows[groupPosition]);
            holder.valueView.setProductCount(stockOptionList.rowCount);

            FinanceDataLayout financeData = (FinanceDataLayout) rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_data);
            // The same params object goes to both the data layout and the value view, so both take
            // layoutWidth.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) financeData.getLayoutParams();
            params.width = stockOptionList.layoutWidth;
            financeData.setLayoutParams(params);
            holder.valueView.setLayoutParams(params);

            // The row spans the screen width and is 48 scaled dp high.
            rowView.setLayoutParams(new AbsListView.LayoutParams((int) DimensionTextUtility.getScreenWidth(stockOptionList.activity), (int) DimensionTextUtility.scaleDp(stockOptionList.activity, 48)));
            rowView.setTag(holder);
        } else {
            holder = (RowViewHolder2) rowView.getTag();
        }

        // The row id is the group position, which RowTouchListener2 reads on touch.
        rowView.setId(groupPosition);
        rowView.setContentDescription("Column" + groupPosition);

        holder.name.setTag(Integer.valueOf(groupPosition));
        holder.line.setTag("line_" + groupPosition + "_");
        holder.valueView.setTag("expandableListView" + groupPosition);

        // New listeners are attached on every bind, so a recycled row acts on its current
        // position.
        holder.name.setOnClickListener(new WarrantDiagnoseClickListener(this, groupPosition));
        rowView.setOnTouchListener(new RowTouchListener2(this));

        if (stockOptionList.rows[groupPosition].clicked) {
        }

        // shortName is preferred, and without it listDeal is shown, fitted to productNameWidth
        // from 18 scaled dp, in white.
        if (stockOptionList.rows[groupPosition].shortName != null) {
            DimensionTextUtility.setFittedTextColor(holder.name,
                    stockOptionList.rows[groupPosition].shortName,
                    stockOptionList.productNameWidth, DimensionTextUtility.scaleDp(stockOptionList.activity, 18), Color.WHITE);
        } else {
            DimensionTextUtility.setFittedTextColor(holder.name,
                    stockOptionList.rows[groupPosition].listDeal,
                    stockOptionList.productNameWidth, DimensionTextUtility.scaleDp(stockOptionList.activity, 18), Color.WHITE);
        }

        // Clears any animation left on the line from the row's earlier position.
        if (holder.line != null && holder.line.getAnimation() != null) {
            holder.line.clearAnimation();
        }

        holder.valueView.setContentValues(stockOptionList.rowStrings[groupPosition]);
        holder.valueView.setProductRow(stockOptionList.rows[groupPosition]);
        holder.valueView.invalidate();

        // A non-zero scrollOffset wins; otherwise the row follows the shared scroller's current x,
        // keeping the rows scrolled together.
        if (stockOptionList.scrollOffset != 0) {
            ((FinanceDataLayout) rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_data)).scrollTo(stockOptionList.scrollOffset, 0);
        } else {
            ((FinanceDataLayout) rowView.findViewById(ViewIds.list_item_stock_warrant_list_column_data))
                    .scrollTo(stockOptionList.scroller.getCurrX(), 0);
        }
        return  rowView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Never inflates anything and returns whatever view was passed in.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
