/*
 * Feeds the left list of the fragment's table, where each row shows one LegalPersonItem from a
 * ChartData2 as a date cell and four value cells. setData stores the data and picks a row cap from
 * AfterMarketLegalDiagram.PERIOD_OPTIONS by the fragment's current tabIndex. getCount trims the
 * item list to that cap. getView inflates, sizes and colours a row once, then only refills its
 * text on reuse. setCellSize must run before rows are created, because sizes are applied only when
 * a row is inflated.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.LegalPersonItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.AfterMarketLegalDiagram;

class LegalPersonLeftAdapter extends BaseAdapter
{
    /**
     * Table behind the list; it is null until setData, and a null data or a null items list makes
     * getCount return 0.
     */
    private ChartData2 data;
    private final String firstCode;
    private final String secondCode;
    private String mode;
    final LegalPersonFragment fragment;
    /**
     * Cell width and height in pixels, as LayoutParams take them; both stay 0 until setCellSize is
     * called.
     */
    private int columnWidth;
    private int rowHeight;
    /**
     * Upper bound on the rows shown, 20 until setData or setRowLimit replaces it.
     */
    private int rowLimit;
    
    LegalPersonLeftAdapter(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
        this.firstCode = "A0";
        this.secondCode = "B0";
        this.mode = "A0";
        this.rowLimit = 20;
    }
    
    @Override
    public int getCount() {
        // Shows the smaller of rowLimit and the item count; for example, a limit of 20 with 35
        // items gives 20 rows, while 12 items give 12.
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
        // Has no bounds check of its own; positions under getCount stay inside items, since that
        // count never exceeds items.size().
        return this.data.items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int index, View inflate, final ViewGroup viewGroup) {
        LegalPersonLeftHolder legalPersonRowHolder;
        // A new row is built only when no recycled view is offered, and its holder is stored as
        // the view tag so later reuse skips the findViewById lookups.
        if (inflate == null) {
            legalPersonRowHolder = new LegalPersonLeftHolder(this.fragment);
            // The row is inflated against viewGroup without attaching, so its children already
            // have LayoutParams that can be resized below.
            inflate = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_legal_person_left_layout, viewGroup, false);
            inflate.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            legalPersonRowHolder.dateView = (TextView) inflate.findViewById(ViewIds.date);
            legalPersonRowHolder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Sizes and colours are set only here at inflation, so a later setCellSize or skin
            // change reaches only rows inflated afterwards.
            legalPersonRowHolder.dateView.getLayoutParams().height = this.rowHeight;
            legalPersonRowHolder.dateView.getLayoutParams().width = this.columnWidth;
            // The date is centered. Value cells are right-aligned and vertically centered.
            legalPersonRowHolder.dateView.setGravity(Gravity.CENTER);
            legalPersonRowHolder.dataAView = (TextView) inflate.findViewById(ViewIds.data_a);
            legalPersonRowHolder.dataAView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            legalPersonRowHolder.dataAView.getLayoutParams().height = this.rowHeight;
            legalPersonRowHolder.dataAView.getLayoutParams().width = this.columnWidth;
            legalPersonRowHolder.dataAView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            legalPersonRowHolder.dataBView = (TextView) inflate.findViewById(ViewIds.data_b);
            legalPersonRowHolder.dataBView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            legalPersonRowHolder.dataBView.getLayoutParams().height = this.rowHeight;
            legalPersonRowHolder.dataBView.getLayoutParams().width = this.columnWidth;
            legalPersonRowHolder.dataBView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            legalPersonRowHolder.dataCView = (TextView) inflate.findViewById(ViewIds.data_c);
            legalPersonRowHolder.dataCView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            legalPersonRowHolder.dataCView.getLayoutParams().height = this.rowHeight;
            legalPersonRowHolder.dataCView.getLayoutParams().width = this.columnWidth;
            legalPersonRowHolder.dataCView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            legalPersonRowHolder.dataDView = (TextView) inflate.findViewById(ViewIds.data_d);
            legalPersonRowHolder.dataDView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            legalPersonRowHolder.dataDView.getLayoutParams().height = this.rowHeight;
            legalPersonRowHolder.dataDView.getLayoutParams().width = this.columnWidth;
            legalPersonRowHolder.dataDView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            inflate.setTag(legalPersonRowHolder);
        }
        else {
            legalPersonRowHolder = (LegalPersonLeftHolder) inflate.getTag();
        }
        // Every cell is blanked first, so a recycled row starts empty before the new item's text
        // is written.
        legalPersonRowHolder.dateView.setText("");
        legalPersonRowHolder.dataAView.setText("");
        legalPersonRowHolder.dataBView.setText("");
        legalPersonRowHolder.dataCView.setText("");
        legalPersonRowHolder.dataDView.setText("");
        if (this.mode.equals("A0")) {
            // The date cell gets field0 and columns A to D get field1 through field4, each passed
            // with fragment.itemWidth and scaleDp(activity, 14).
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dateView, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataAView, ((LegalPersonItem) this.getItem(index)).field1, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataBView, ((LegalPersonItem) this.getItem(index)).field2, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataCView, ((LegalPersonItem) this.getItem(index)).field3, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataDView, ((LegalPersonItem) this.getItem(index)).field4, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        else {
            // Fills the same cells from the same fields as the A0 branch.
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dateView, ((LegalPersonItem) this.getItem(index)).field0, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataAView, ((LegalPersonItem) this.getItem(index)).field1, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataBView, ((LegalPersonItem) this.getItem(index)).field2, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataCView, ((LegalPersonItem) this.getItem(index)).field3, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(legalPersonRowHolder.dataDView, ((LegalPersonItem) this.getItem(index)).field4, this.fragment.itemWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
        }
        return inflate;
    }
    
    public void setCellSize(final int columnWidth, final int rowHeight) {
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
    }
    
    public void setData(final ChartData2 data) {
        this.data = data;
        // Maps tabIndex 0, 1 and 2 to PERIOD_OPTIONS[0] to [2]; any other value, negative
        // included, falls to PERIOD_OPTIONS[3], so that array needs at least four entries.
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
     * Only stores the cap, which getCount reads on its next call; nothing here calls
     * notifyDataSetChanged.
     */
    public void setRowLimit(final int rowLimit) {
        this.rowLimit = rowLimit;
    }
}
