/*
 * Supplies list rows for the middle table of the securities index, each row showing a DepthLevel's
 * date, left and center values and right percent in four fixed-size cells. The owning fragment
 * sets cell size first through setCellSize and then calls setData, which also picks how many rows
 * to show from the owner's aColors array and selected A tab. getCount caps the row count at that
 * limit, and getView builds or reuses a row with its holder and fits each text to the cell width.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.DepthLevel;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class SecuritiesCenterAdapter extends BaseAdapter {
    /**
     * Row and cell sizes in pixels; both stay 0 until setCellSize is called, and they are applied
     * only when a new row view is inflated, so later changes don't resize recycled rows.
     */
    private int cellHeight;
    private int cellWidth;
    private String currentCode = "A00";
    private DepthData data;
    private final String primaryCode = "A00";
    private final String secondaryCode = "B00";
    final SecuritiesIndexFragment owner;
    /**
     * Upper bound on rows shown; it is 20 until setData replaces it.
     */
    private int visibleCount = 20;

    SecuritiesCenterAdapter(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    public void setCellSize(int width, int height) {
        this.cellWidth = width;
        this.cellHeight = height;
    }

    /**
     * In simple mode the limit comes from aColors at the selected A tab index, and any index other
     * than 0 to 2 falls back to aColors[3]; full mode always uses aColors[0]. For example,
     * aTabIndex 5 in simple mode uses aColors[3].
     */
    public void setData(DepthData depthData) {
        this.data = depthData;
        if (this.owner.isSimpleMode) {
            if (this.owner.aTabIndex == 0) {
                setVisibleCount(this.owner.aColors[0]);
            } else if (this.owner.aTabIndex == 1) {
                setVisibleCount(this.owner.aColors[1]);
            } else if (this.owner.aTabIndex == 2) {
                setVisibleCount(this.owner.aColors[2]);
            } else {
                setVisibleCount(this.owner.aColors[3]);
            }
        } else {
            setVisibleCount(this.owner.aColors[0]);
        }
    }

    public void setVisibleCount(int i) {
        this.visibleCount = i;
    }

    @Override
    public int getCount() {
        // A missing data set or item list yields an empty list instead of a crash.
        if (this.data == null || this.data.items == null) {
            return 0;
        }
        // Shows at most visibleCount items: 35 items with a limit of 20 give 20 rows, while 12
        // items give 12.
        return this.visibleCount >= this.data.items.size() ? this.data.items.size() : this.visibleCount;
    }

    @Override
    public Object getItem(int position) {
        // Relies on setData having supplied a non-null list; positions come from getCount, so they
        // stay within bounds.
        return this.data.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SecuritiesCenterHolder holder;
        // A fresh row is inflated and styled once, with skin colors, fixed sizes and alignment,
        // and its holder is stored as the view tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            holder = new SecuritiesCenterHolder(this.owner);
            view = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_securities_center_layout, parent, false);
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_BACKGROUND));
            view.getLayoutParams().height = this.cellHeight;
            holder.dateText = (TextView) view.findViewById(ViewIds.date);
            holder.dateText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.dateText.getLayoutParams().width = this.cellWidth;
            holder.dateText.getLayoutParams().height = this.cellHeight;
            holder.dateText.setGravity(Gravity.CENTER);
            holder.leftText = (TextView) view.findViewById(ViewIds.left);
            holder.leftText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.leftText.getLayoutParams().width = this.cellWidth;
            holder.leftText.getLayoutParams().height = this.cellHeight;
            holder.leftText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.centerText = (TextView) view.findViewById(ViewIds.center);
            holder.centerText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.centerText.getLayoutParams().width = this.cellWidth;
            holder.centerText.getLayoutParams().height = this.cellHeight;
            holder.centerText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.rightText = (TextView) view.findViewById(ViewIds.right);
            holder.rightText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.rightText.getLayoutParams().width = this.cellWidth;
            holder.rightText.getLayoutParams().height = this.cellHeight;
            holder.rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            view.setTag(holder);
        } else {
            holder = (SecuritiesCenterHolder) view.getTag();
        }
        // Each cell is cleared before it is refilled, so a recycled row starts blank for the new
        // position.
        holder.dateText.setText("");
        holder.leftText.setText("");
        holder.centerText.setText("");
        holder.rightText.setText("");
        // Each text goes through setFittedText with cellWidth and a 14dp value scaled by scaleDp;
        // the percent cell appends the suffix read from the owner's properties under
        // SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT.
        DimensionTextUtility.setFittedText(holder.dateText, ((DepthLevel) getItem(position)).date, this.cellWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        DimensionTextUtility.setFittedText(holder.leftText, ((DepthLevel) getItem(position)).leftValue, this.cellWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        DimensionTextUtility.setFittedText(holder.centerText, ((DepthLevel) getItem(position)).centerValue, this.cellWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        DimensionTextUtility.setFittedText(holder.rightText, new StringBuilder(String.valueOf(((DepthLevel) getItem(position)).rightPercent)).append(this.owner.props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT")).toString(), this.cellWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        return view;
    }
}
