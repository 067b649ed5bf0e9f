/*
 * Binds the fragment's closed products to rows of an expandable list, one group row per product.
 * Each row shows a month/day label, the product name and a horizontally scrollable data strip
 * whose cell texts and styles come from dataCellTexts and dataCellStyles at the row's index. All
 * rows share the fragment's dataScroller, and each bound row is scrolled to dataScrollX, the
 * offset SecondaryScrollListener keeps, so rows that scroll into view line up with the others.
 * Tapping a row opens the fragment's bottom menu through DateGroupClickListener.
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

class DateGroupAdapter extends BaseExpandableListAdapter {
    final InvestCalculatingFragment2 fragment;
    /**
     * Integer read once from resources and passed through scaleDp wherever a text size is needed.
     */
    private int fontSize;

    DateGroupAdapter(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
        fontSize = fragment.getResources().getInteger(DimenIds.list_font_size);
    }

    @Override
    public int getGroupCount() {
        // A null closedProducts gives an empty list instead of a crash.
        return fragment.closedProducts != null ? fragment.closedProducts.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With no list a fresh empty data object is returned, so getGroupView needs no null check;
        // with a list, an out-of-range position throws.
        return fragment.closedProducts != null ? fragment.closedProducts.get(groupPosition) : new InvestProductDataObject();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the list contents shift.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DateViewHolder productViewHolder = null;
        InvestProductDataObject object = (InvestProductDataObject)getGroup(groupPosition);

        // The row is built only for a new view; the holder keeps its child views in the view's tag
        // so recycled rows skip the lookups and sizing below.
        if(convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_item_invest_calculating_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);

            FinanceRowLayout layout = (FinanceRowLayout)convertView.findViewById(ViewIds.invest_calculating_item_row_layout);
            layout.setIsTitle(false);
            layout.applyRowStyle();

            productViewHolder = new DateViewHolder(fragment);

            productViewHolder.date = (DratetoTextView)convertView.findViewById(ViewIds.text_date);
            productViewHolder.date.setVisibility(View.VISIBLE);
            // The date and name columns are each one columnWidth wide.
            productViewHolder.date.getLayoutParams().width = fragment.columnWidth;
            productViewHolder.date.setGravity(Gravity.CENTER);
            productViewHolder.date.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));

            productViewHolder.name = (DratetoTextView)convertView.findViewById(ViewIds.text_name);
            productViewHolder.name.getLayoutParams().width = fragment.columnWidth;
            productViewHolder.name.setGravity(Gravity.CENTER);
            productViewHolder.name.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));

            productViewHolder.data = (FinanceDataLayout)convertView.findViewById(ViewIds.right_data);
            productViewHolder.data.setIsTitle(false);
            productViewHolder.data.updateHeight();
            // Every row holds the same dataScroller, the one SecondaryScrollListener flings.
            productViewHolder.data.setScroller(fragment.dataScroller);
            // The strip spans all data columns but two, e.g. 7 dataColumns with columnWidth 120
            // give 5 × 120 = 600.
            productViewHolder.data.getLayoutParams().width = fragment.columnWidth * (fragment.dataColumns.length - 2);

            productViewHolder.dataView = (InvestCalculatingTextView)convertView.findViewById(ViewIds.right_data_textview);
            productViewHolder.dataView.setColumnWidth(fragment.columnWidth);
            productViewHolder.dataView.setColumnHeight((int)DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)));
            productViewHolder.dataView.setGravity(Gravity.RIGHT);
            // The content and styles set here use the position the view was first built for; they
            // are set again on every bind below, so a recycled view shows its current row.
            productViewHolder.dataView.setColumnKey(fragment.closedColumns);
            productViewHolder.dataView.setContentValues(fragment.dataCellTexts[groupPosition]);
            productViewHolder.dataView.setProductRow(fragment.dataCellStyles[groupPosition]);
            productViewHolder.dataView.setProductCount(fragment.dataColumns.length - 2);
            productViewHolder.dataView.setFlag(1);

            productViewHolder.errorText = (TextView)convertView.findViewById(ViewIds.text_error);
            // The error label is fitted to three columns, drawn red, and hidden again on every
            // bind.
            DimensionTextUtility.setFittedTextColor(productViewHolder.errorText, fragment.props.getProperty("ERROR_ITEM"), fragment.columnWidth*3, DimensionTextUtility.scaleDp(fragment.activity, fontSize), Color.RED);

            convertView.setTag(productViewHolder);
        }
        else {
            productViewHolder = (DateViewHolder)convertView.getTag();
        }

        // A new listener is attached on every bind because its captured position must match the
        // row now shown.
        convertView.setOnClickListener(new DateGroupClickListener(this, groupPosition));

        // Each child view is tagged with the position of this bind, replacing any position left
        // from an earlier use of the view.
        productViewHolder.date.setTag(groupPosition);
        productViewHolder.name.setTag(groupPosition);
        productViewHolder.data.setTag(groupPosition);
        productViewHolder.dataView.setTag(groupPosition);
        productViewHolder.errorText.setTag(groupPosition);

        // Labels are cleared before filling so a recycled row shows no stale date, name or error.
        productViewHolder.date.setVisibility(View.VISIBLE);
        productViewHolder.date.setText("");
        productViewHolder.date.invalidate();
        productViewHolder.name.setText("");
        productViewHolder.name.invalidate();
        productViewHolder.errorText.setText("");
        productViewHolder.errorText.setVisibility(View.GONE);

        // Characters 4–5 and 6–7 of the stored date are joined with a slash; a date string shorter
        // than 8 characters makes substring throw.
        String rawDate = object.getDate();
        String month = rawDate.substring(4, 6).length() == 1 ? "0" + rawDate.substring(4, 6) : rawDate.substring(4, 6);
        String date = rawDate.substring(6, 8).length() == 1 ? "0" + rawDate.substring(6, 8) : rawDate.substring(6, 8);
        productViewHolder.date.setText(month + "/" + date);
        productViewHolder.date.invalidate();

        // Without name lines the single name is shown and the item key cleared; otherwise the
        // first two lines are joined by a newline under key NAME2, so getNameLines needs at least
        // two entries.
        if(object.getNameLines() == null) {
            productViewHolder.name.setText(object.getName());
            productViewHolder.name.setStkItemKey(null);
        }
        else {
            String[] tmp = object.getNameLines();
            productViewHolder.name.setStkItemKey("NAME2");
            productViewHolder.name.setText(tmp[0] + "\n" + tmp[1]);
        }

        productViewHolder.name.invalidate();
        // Texts and styles are rebound from the fragment's arrays at this position, so each array
        // needs an entry for every closed product.
        productViewHolder.dataView.setContentValues(fragment.dataCellTexts[groupPosition]);
        productViewHolder.dataView.setProductRow(fragment.dataCellStyles[groupPosition]);
        productViewHolder.dataView.invalidate();

        // A non-zero dataScrollX wins; at zero the row takes the scroller's current x, so a row
        // bound while a fling runs uses the scroller's position.
        if(fragment.dataScrollX != 0) {
            ((FinanceDataLayout)convertView.findViewById(ViewIds.right_data)).scrollTo(fragment.dataScrollX, 0);
        }
        else {
            ((FinanceDataLayout)convertView.findViewById(ViewIds.right_data)).scrollTo(fragment.dataScroller.getCurrX(), 0);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
