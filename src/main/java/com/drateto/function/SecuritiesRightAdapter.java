/*
 * Supplies rows for the right table, each showing a DepthLevel's date, center percent and right
 * value. setCellSize fixes the date cell width and splits the rest of the screen width evenly
 * between the other two cells. setData stores the depth data and picks the row limit from aColors
 * and the selected A tab. getCount caps rows at that limit, and getView builds or reuses a tagged
 * row and fits each text.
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

class SecuritiesRightAdapter extends BaseAdapter {
    private int cellHeight;
    private int cellWidth;
    /**
     * Width of the center and right cells, derived in setCellSize.
     */
    private int centerWidth;
    private String currentCode = "A00";
    private DepthData data;
    private final String primaryCode = "A00";
    private final String secondaryCode = "B00";
    final SecuritiesIndexFragment owner;
    private int visibleCount = 20;

    SecuritiesRightAdapter(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    public void setCellSize(int width, int height) {
        this.cellWidth = width;
        // The screen width left after the date cell is halved: a 1080px screen with a 360px date
        // cell gives 360 for each of the other two cells.
        this.centerWidth = (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) - this.cellWidth) / 2;
        this.cellHeight = height;
    }

    /**
     * In simple mode, tabs 0 to 2 map to aColors at that index and any other index maps to
     * aColors[3]; full mode uses aColors[0].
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
        // No data or no item list gives zero rows.
        if (this.data == null || this.data.items == null) {
            return 0;
        }
        // The number of rows shown is the smaller of the limit and the item count; a limit of 20
        // with 50 items gives 20.
        return this.visibleCount >= this.data.items.size() ? this.data.items.size() : this.visibleCount;
    }

    @Override
    public Object getItem(int position) {
        return this.data.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SecuritiesRightHolder holder;
        // A new row is inflated, colored and sized from the stored widths once; the holder kept as
        // the view tag lets recycled rows skip this work.
        if (view == null) {
            holder = new SecuritiesRightHolder(this.owner);
            view = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_securities_right_layout, parent, false);
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_BACKGROUND));
            view.getLayoutParams().height = this.cellHeight;
            holder.dateText = (TextView) view.findViewById(ViewIds.date);
            holder.dateText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.dateText.getLayoutParams().width = this.cellWidth;
            holder.dateText.getLayoutParams().height = this.cellHeight;
            holder.dateText.setGravity(Gravity.CENTER);
            holder.centerText = (TextView) view.findViewById(ViewIds.center);
            holder.centerText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.centerText.getLayoutParams().width = this.centerWidth;
            holder.centerText.getLayoutParams().height = this.cellHeight;
            holder.centerText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.rightText = (TextView) view.findViewById(ViewIds.right);
            holder.rightText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.rightText.getLayoutParams().width = this.centerWidth;
            holder.rightText.getLayoutParams().height = this.cellHeight;
            holder.rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            view.setTag(holder);
        } else {
            holder = (SecuritiesRightHolder) view.getTag();
        }
        // Cells are blanked first so each position starts from empty text.
        holder.dateText.setText("");
        holder.centerText.setText("");
        holder.rightText.setText("");
        // The date is fitted to the owner's dItemWidth, not to this adapter's cellWidth, while the
        // other two cells are fitted to centerWidth; the percent text gets its suffix from the
        // owner's properties.
        DimensionTextUtility.setFittedText(holder.dateText, ((DepthLevel) getItem(position)).date, this.owner.dItemWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        DimensionTextUtility.setFittedText(holder.centerText, new StringBuilder(String.valueOf(((DepthLevel) getItem(position)).centerPercent)).append(this.owner.props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT")).toString(), this.centerWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        DimensionTextUtility.setFittedText(holder.rightText, ((DepthLevel) getItem(position)).rightValue, this.centerWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14));
        return view;
    }
}
