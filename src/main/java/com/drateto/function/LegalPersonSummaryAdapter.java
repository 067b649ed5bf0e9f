/*
 * Builds the summary rows of the fragment's table, one per data.pointCount, reusing the left row
 * layout with the A16 skin colour. Each row shows fragment.leftPeriodNames[index] as its label.
 * Its four values come from fixed ChartData2 period fields chosen by the row index, not from the
 * item list. setCellSize must be called before rows are inflated, since sizes are applied only
 * then.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class LegalPersonSummaryAdapter extends BaseAdapter
{
    /**
     * Source of pointCount and the period fields; null means no rows.
     */
    private ChartData2 data;
    final LegalPersonFragment fragment;
    /**
     * Pixel cell size applied at inflation; both values are 0 until setCellSize runs.
     */
    private int columnWidth;
    private int rowHeight;
    
    LegalPersonSummaryAdapter(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        // The row count comes from data.pointCount, not from the list size. Null data gives no rows.
        int count;
        if (this.data == null) {
            count = 0;
        }
        else {
            count = this.data.pointCount;
        }
        return count;
    }
    
    @Override
    public Object getItem(final int position) {
        // Reads data.items even though rows are counted by pointCount, so a position here must
        // also fit the item list.
        return this.data.items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int index, View inflate, final ViewGroup viewGroup) {
        SummaryHolder tag;
        // Only a fresh row is inflated, sized and coloured; a recycled row keeps those settings
        // and just gets new text.
        if (inflate == null) {
            tag = new SummaryHolder(this.fragment);
            // Shares the left table's row layout, so the same date and data_a to data_d ids are
            // found.
            inflate = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_legal_person_left_layout, viewGroup, false);
            // Background and text colours are read from SkinUtility once, when the row is built.
            inflate.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            tag.dateView = (TextView) inflate.findViewById(ViewIds.date);
            // A16 is used for every text colour here, where the left table uses Z06.
            tag.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tag.dateView.getLayoutParams().height = this.rowHeight;
            tag.dateView.getLayoutParams().width = this.columnWidth;
            // The period label is left-aligned. Values stay right-aligned; both are
            // vertically centered.
            tag.dateView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tag.dataAView = (TextView) inflate.findViewById(ViewIds.data_a);
            tag.dataAView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tag.dataAView.getLayoutParams().height = this.rowHeight;
            tag.dataAView.getLayoutParams().width = this.columnWidth;
            tag.dataAView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tag.dataBView = (TextView) inflate.findViewById(ViewIds.data_b);
            tag.dataBView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tag.dataBView.getLayoutParams().height = this.rowHeight;
            tag.dataBView.getLayoutParams().width = this.columnWidth;
            tag.dataBView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tag.dataCView = (TextView) inflate.findViewById(ViewIds.data_c);
            tag.dataCView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tag.dataCView.getLayoutParams().height = this.rowHeight;
            tag.dataCView.getLayoutParams().width = this.columnWidth;
            tag.dataCView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tag.dataDView = (TextView) inflate.findViewById(ViewIds.data_d);
            tag.dataDView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tag.dataDView.getLayoutParams().height = this.rowHeight;
            tag.dataDView.getLayoutParams().width = this.columnWidth;
            tag.dataDView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            inflate.setTag(tag);
        }
        else {
            // A recycled view's tag must be a SummaryHolder, which is true for rows this adapter
            // built.
            tag = (SummaryHolder) inflate.getTag();
        }
        // Cells are emptied first so a recycled row shows nothing stale.
        tag.dateView.setText("");
        tag.dataAView.setText("");
        tag.dataBView.setText("");
        tag.dataCView.setText("");
        tag.dataDView.setText("");
        // leftPeriodNames must have at least data.pointCount entries, or this index goes past the end
        // of the array.
        DimensionTextUtility.setFittedText(tag.dateView, this.fragment.leftPeriodNames[index], this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        // The row index picks the period fields: 0, 1 and 2 map to period0, period1 and period2,
        // and any index of 3 or more falls to period3, so a pointCount of 5 would show period3
        // values on rows 3 and 4.
        if (index == 0) {
            // Each value is passed fragment.itemWidth and scaleDp(activity, 14), like the label.
            DimensionTextUtility.setFittedText(tag.dataAView, this.data.period0A, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataBView, this.data.period0B, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataCView, this.data.period0C, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataDView, this.data.period0D, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        else if (index == 1) {
            DimensionTextUtility.setFittedText(tag.dataAView, this.data.period1A, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataBView, this.data.period1B, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataCView, this.data.period1C, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataDView, this.data.period1D, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        else if (index == 2) {
            DimensionTextUtility.setFittedText(tag.dataAView, this.data.period2A, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataBView, this.data.period2B, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataCView, this.data.period2C, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataDView, this.data.period2D, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        else {
            DimensionTextUtility.setFittedText(tag.dataAView, this.data.period3A, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataBView, this.data.period3B, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataCView, this.data.period3C, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(tag.dataDView, this.data.period3D, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        return inflate;
    }
    
    /**
     * Only stores the sizes; they take effect on rows inflated afterwards.
     */
    public void setCellSize(final int columnWidth, final int rowHeight) {
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
    }
    
    /**
     * Unlike the other two adapters, this applies no row cap; the count follows pointCount alone.
     */
    public void setData(final ChartData2 data) {
        this.data = data;
    }
}
