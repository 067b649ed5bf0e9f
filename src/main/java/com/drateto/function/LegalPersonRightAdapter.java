/*
 * Feeds the right-hand list of the fragment's table, where each of a row's five cells is a
 * LinearLayout holding an upper label line and a lower value line. Data, row cap and sizing follow
 * the same scheme as LegalPersonLeftAdapter. setData stores a ChartData2 and picks a cap from
 * PERIOD_OPTIONS by tabIndex, and getCount trims the items to it. getView builds and sizes a row
 * once, keeping its views in an InfoRowsHolder tag, then only rewrites text on reuse.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.LegalPersonItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.AfterMarketLegalDiagram;

class LegalPersonRightAdapter extends BaseAdapter
{
    /**
     * Fixed colour int, the same literal that getView applies to every value line instead of a
     * skin colour.
     */
    private final int downColor;
    /**
     * Null until setData; null data or null items give zero rows.
     */
    private ChartData2 data;
    private final String firstCode;
    private String mode;
    private final String secondCode;
    final LegalPersonFragment fragment;
    /**
     * Pixel width and height of each cell; the label and value lines each get half of the height.
     */
    private int columnWidth;
    private int rowHeight;
    /**
     * Row cap, 20 until setData or setRowLimit changes it.
     */
    private int rowLimit;
    
    LegalPersonRightAdapter(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
        this.firstCode = "A0";
        this.secondCode = "B0";
        this.downColor = -9604234;
        this.mode = "A0";
        this.rowLimit = 20;
    }
    
    @Override
    public int getCount() {
        // Returns min(rowLimit, items.size()); for example, 60 items under a cap of 20 show 20
        // rows, and 7 items show 7.
        if (this.data != null && this.data.items != null) {
            int size;
            if (this.rowLimit >= this.data.items.size()) {
                size = this.data.items.size();
            }
            else {
                size = this.rowLimit;
            }
            return size;
        }
        return 0;
    }
    
    @Override
    public Object getItem(final int position) {
        // Unchecked lookup; positions under getCount stay inside items.
        return this.data.items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int index, View inflate, final ViewGroup viewGroup) {
        InfoRowsHolder detailRowsHolder;
        // Builds a row only when no recycled view is given, and everything sized and coloured in
        // this block stays fixed for the row's lifetime.
        if (inflate == null) {
            detailRowsHolder = new InfoRowsHolder(this.fragment);
            // Inflated against viewGroup without attaching, so each child already has LayoutParams
            // to resize.
            inflate = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_legal_person_right_layout, viewGroup, false);
            inflate.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            // The right layout must declare date and data_a to data_d as LinearLayouts, or these
            // casts throw ClassCastException.
            detailRowsHolder.row1 = (LinearLayout) inflate.findViewById(ViewIds.date);
            // Each cell container takes the full row height and column width, and its two lines
            // split that height below.
            detailRowsHolder.row1.getLayoutParams().height = this.rowHeight;
            detailRowsHolder.row1.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row1Label = (TextView) inflate.findViewById(ViewIds.date_up);
            detailRowsHolder.row1Label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Integer halving drops the remainder; for example, a rowHeight of 45 gives two
            // 22-pixel lines inside a 45-pixel cell.
            detailRowsHolder.row1Label.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row1Label.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row1Value = (TextView) inflate.findViewById(ViewIds.date_down);
            // Value lines take a fixed colour int rather than a skin colour, so they do not follow
            // skin changes.
            detailRowsHolder.row1Value.setTextColor(-9604234);
            detailRowsHolder.row1Value.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row1Value.getLayoutParams().width = this.columnWidth;
            // INVISIBLE keeps the line's space, so the first cell keeps the same two-line height
            // as the others while only its label shows.
            detailRowsHolder.row1Value.setVisibility(View.INVISIBLE);
            detailRowsHolder.row2 = (LinearLayout) inflate.findViewById(ViewIds.data_a);
            detailRowsHolder.row2.getLayoutParams().height = this.rowHeight;
            detailRowsHolder.row2.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row2Label = (TextView) inflate.findViewById(ViewIds.data_a_up);
            detailRowsHolder.row2Label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            detailRowsHolder.row2Label.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row2Label.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row2Value = (TextView) inflate.findViewById(ViewIds.data_a_down);
            detailRowsHolder.row2Value.setTextColor(-9604234);
            detailRowsHolder.row2Value.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row2Value.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row3 = (LinearLayout) inflate.findViewById(ViewIds.data_b);
            detailRowsHolder.row3.getLayoutParams().height = this.rowHeight;
            detailRowsHolder.row3.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row3Label = (TextView) inflate.findViewById(ViewIds.data_b_up);
            detailRowsHolder.row3Label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            detailRowsHolder.row3Label.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row3Label.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row3Value = (TextView) inflate.findViewById(ViewIds.data_b_down);
            detailRowsHolder.row3Value.setTextColor(-9604234);
            detailRowsHolder.row3Value.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row3Value.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row4 = (LinearLayout) inflate.findViewById(ViewIds.data_c);
            detailRowsHolder.row4.getLayoutParams().height = this.rowHeight;
            detailRowsHolder.row4.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row4Label = (TextView) inflate.findViewById(ViewIds.data_c_up);
            detailRowsHolder.row4Label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            detailRowsHolder.row4Label.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row4Label.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row4Value = (TextView) inflate.findViewById(ViewIds.data_c_down);
            detailRowsHolder.row4Value.setTextColor(-9604234);
            detailRowsHolder.row4Value.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row4Value.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row5 = (LinearLayout) inflate.findViewById(ViewIds.data_d);
            detailRowsHolder.row5.getLayoutParams().height = this.rowHeight;
            detailRowsHolder.row5.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row5Label = (TextView) inflate.findViewById(ViewIds.data_d_up);
            detailRowsHolder.row5Label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            detailRowsHolder.row5Label.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row5Label.getLayoutParams().width = this.columnWidth;
            detailRowsHolder.row5Value = (TextView) inflate.findViewById(ViewIds.data_d_down);
            detailRowsHolder.row5Value.setTextColor(-9604234);
            detailRowsHolder.row5Value.getLayoutParams().height = this.rowHeight / 2;
            detailRowsHolder.row5Value.getLayoutParams().width = this.columnWidth;
            // Hidden like the first cell's value line, so row 5 also shows only its label.
            detailRowsHolder.row5Value.setVisibility(View.INVISIBLE);
            // Storing the holder as the tag is what lets the else branch skip the lookups on
            // reuse.
            inflate.setTag(detailRowsHolder);
        }
        else {
            // A recycled view's tag is taken to be an InfoRowsHolder, which holds while views come
            // from this adapter's getView.
            detailRowsHolder = (InfoRowsHolder) inflate.getTag();
        }
        // All ten lines are blanked before refilling, so no text from the row's previous position
        // survives.
        detailRowsHolder.row1Label.setText("");
        detailRowsHolder.row1Value.setText("");
        detailRowsHolder.row2Label.setText("");
        detailRowsHolder.row2Value.setText("");
        detailRowsHolder.row3Label.setText("");
        detailRowsHolder.row3Value.setText("");
        detailRowsHolder.row4Label.setText("");
        detailRowsHolder.row4Value.setText("");
        detailRowsHolder.row5Label.setText("");
        detailRowsHolder.row5Value.setText("");
        if (this.mode.equals("A0")) {
            // Row 1 puts field0 in both its label and its hidden value line, so only the label is
            // seen; every line is passed fragment.itemWidth and scaleDp(activity, 14).
            DimensionTextUtility.setFittedText(detailRowsHolder.row1Label, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row1Value, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            // Rows 2 to 4 pair consecutive fields as label and value: field7 with field8, field9
            // with field10, and field11 with field12.
            DimensionTextUtility.setFittedText(detailRowsHolder.row2Label, ((LegalPersonItem) this.getItem(index)).field7, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row2Value, ((LegalPersonItem) this.getItem(index)).field8, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row3Label, ((LegalPersonItem) this.getItem(index)).field9, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row3Value, ((LegalPersonItem) this.getItem(index)).field10, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row4Label, ((LegalPersonItem) this.getItem(index)).field11, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row4Value, ((LegalPersonItem) this.getItem(index)).field12, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            // Row 5 shows field5 as its label; the value line also gets field5 but stays
            // invisible.
            DimensionTextUtility.setFittedText(detailRowsHolder.row5Label, ((LegalPersonItem) this.getItem(index)).field5, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row5Value, ((LegalPersonItem) this.getItem(index)).field5, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        else {
            // Writes exactly the same mapping as the A0 branch.
            DimensionTextUtility.setFittedText(detailRowsHolder.row1Label, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row1Value, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row2Label, ((LegalPersonItem) this.getItem(index)).field7, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row2Value, ((LegalPersonItem) this.getItem(index)).field8, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row3Label, ((LegalPersonItem) this.getItem(index)).field9, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row3Value, ((LegalPersonItem) this.getItem(index)).field10, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row4Label, ((LegalPersonItem) this.getItem(index)).field11, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row4Value, ((LegalPersonItem) this.getItem(index)).field12, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row5Label, ((LegalPersonItem) this.getItem(index)).field5, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(detailRowsHolder.row5Value, ((LegalPersonItem) this.getItem(index)).field5, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        return inflate;
    }
    
    /**
     * Only stores the sizes; rows inflated before this call keep their old ones.
     */
    public void setCellSize(final int columnWidth, final int rowHeight) {
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
    }
    
    public void setData(final ChartData2 data) {
        this.data = data;
        // tabIndex 0 to 2 selects PERIOD_OPTIONS[0] to [2] and anything else selects
        // PERIOD_OPTIONS[3]; for example, tabIndex 5 and -1 both use the last entry.
        if (this.fragment.tabIndex == 0) {
            this.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
        }
        else if (this.fragment.tabIndex == 1) {
            this.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[1]);
        }
        else if (this.fragment.tabIndex == 2) {
            this.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[2]);
        }
        else {
            this.setRowLimit(AfterMarketLegalDiagram.PERIOD_OPTIONS[3]);
        }
    }
    
    /**
     * getCount reads this on its next call, and no refresh is triggered here.
     */
    public void setRowLimit(final int rowLimit) {
        this.rowLimit = rowLimit;
    }
}
