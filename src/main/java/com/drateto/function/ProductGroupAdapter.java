/*
 * Binds the fragment's open products to rows of an expandable list, one group row per product.
 * Each row shows the product name and a horizontally scrollable data strip whose cell texts and
 * styles come from titleCellTexts and titleCellStyles at the row's index. All rows share
 * titleScroller, and each bound row is scrolled to titleScrollX, the offset PrimaryScrollListener
 * keeps, so rows that come into view line up with the rest. Tapping a row opens the fragment's
 * bottom menu through ProductGroupClickListener.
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

class ProductGroupAdapter extends BaseExpandableListAdapter {
    final InvestCalculatingFragment2 fragment;
    /**
     * Integer read once from resources and passed through scaleDp for every text size in the row.
     */
    private int fontSize;

    ProductGroupAdapter(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
        fontSize = fragment.getResources().getInteger(DimenIds.list_font_size);
    }

    @Override
    public int getGroupCount() {
        // A null openProducts gives an empty list instead of a crash.
        return fragment.openProducts != null ? fragment.openProducts.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With no list a fresh empty data object is returned, so getGroupView needs no null check;
        // with a list, an out-of-range position throws.
        return fragment.openProducts != null ? fragment.openProducts.get(groupPosition) : new InvestProductDataObject();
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
        // Ids are plain positions, so they change whenever the open products shift.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProductViewHolder productViewHolder = null;
        InvestProductDataObject object = (InvestProductDataObject)getGroup(groupPosition);

        // The row is built only for a new view; the holder keeps its child views in the view's tag
        // so recycled rows skip the lookups and sizing below.
        if(convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_item_invest_calculating_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);

            FinanceRowLayout layout = (FinanceRowLayout)convertView.findViewById(ViewIds.invest_calculating_item_row_layout);
            layout.setIsTitle(false);
            layout.applyRowStyle();

            productViewHolder = new ProductViewHolder(fragment);

            productViewHolder.name = (DratetoTextView)convertView.findViewById(ViewIds.text_name);
            productViewHolder.name.getLayoutParams().width = fragment.columnWidth;
            productViewHolder.name.setGravity(Gravity.CENTER);
            productViewHolder.name.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fontSize));

            productViewHolder.data = (FinanceDataLayout)convertView.findViewById(ViewIds.right_data);
            productViewHolder.data.setIsTitle(false);
            productViewHolder.data.updateHeight();
            // Every row holds the same titleScroller, the one PrimaryScrollListener flings.
            productViewHolder.data.setScroller(fragment.titleScroller);
            // The strip spans all title columns but one, e.g. 6 titleColumns with columnWidth 120
            // give 5 × 120 = 600.
            productViewHolder.data.getLayoutParams().width = fragment.columnWidth * (fragment.titleColumns.length - 1);

            productViewHolder.dataView = (InvestCalculatingTextView)convertView.findViewById(ViewIds.right_data_textview);
            productViewHolder.dataView.setColumnWidth(fragment.columnWidth);
            productViewHolder.dataView.setColumnHeight((int)DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)));
            productViewHolder.dataView.setGravity(Gravity.RIGHT);
            // The content and styles set here use the position the view was first built for; they
            // are set again on every bind below, so a recycled view shows its current row.
            productViewHolder.dataView.setColumnKey(fragment.openColumns);
            productViewHolder.dataView.setContentValues(fragment.titleCellTexts[groupPosition]);
            productViewHolder.dataView.setProductRow(fragment.titleCellStyles[groupPosition]);
            productViewHolder.dataView.setProductCount(fragment.titleColumns.length - 1);
            productViewHolder.dataView.setFlag(0);

            productViewHolder.errorText = (TextView)convertView.findViewById(ViewIds.text_error);
            // The error label is fitted to three columns, drawn red, and hidden again on every
            // bind.
            DimensionTextUtility.setFittedTextColor(productViewHolder.errorText, fragment.props.getProperty("ERROR_ITEM"), fragment.columnWidth*3, DimensionTextUtility.scaleDp(fragment.activity, fontSize), Color.RED);

            convertView.setTag(productViewHolder);
        }
        else {
            productViewHolder = (ProductViewHolder)convertView.getTag();
        }

        // A new listener is attached on every bind because its captured position must match the
        // row now shown.
        convertView.setOnClickListener(new ProductGroupClickListener(this, groupPosition));

        // Each child view is tagged with the position of this bind, replacing any position left
        // from an earlier use.
        productViewHolder.name.setTag(groupPosition);
        productViewHolder.data.setTag(groupPosition);
        productViewHolder.dataView.setTag(groupPosition);
        productViewHolder.errorText.setTag(groupPosition);

        // The name and error are cleared before filling so a recycled row shows no stale text.
        productViewHolder.name.setText("");
        productViewHolder.name.invalidate();
        productViewHolder.errorText.setText("");
        productViewHolder.errorText.setVisibility(View.GONE);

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
        // needs an entry for every open product.
        productViewHolder.dataView.setContentValues(fragment.titleCellTexts[groupPosition]);
        productViewHolder.dataView.setProductRow(fragment.titleCellStyles[groupPosition]);
        productViewHolder.dataView.invalidate();

        // A non-zero titleScrollX wins; at zero the row takes the scroller's current x, so a row
        // bound while a fling runs uses the scroller's position.
        if(fragment.titleScrollX != 0) {
            ((FinanceDataLayout)convertView.findViewById(ViewIds.right_data)).scrollTo(fragment.titleScrollX, 0);
        }
        else {
            ((FinanceDataLayout)convertView.findViewById(ViewIds.right_data)).scrollTo(fragment.titleScroller.getCurrX(), 0);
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
