/*
 * Supplies rows for the left table, each showing a DepthLevel's date and four values in up/down
 * and left/right cells. setData stores the depth data and also picks the visible row limit from
 * aColors and the selected A tab. getCount caps rows at that limit, and getView builds or reuses a
 * tagged row holder and writes the texts directly.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.DepthLevel;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class SecuritiesLeftAdapter extends BaseAdapter {
    private int cellHeight;
    private String currentCode = "A00";
    private DepthData data;
    private final String primaryCode = "A00";
    private final String secondaryCode = "B00";
    final SecuritiesIndexFragment owner;
    /**
     * Row limit, which is 20 until setData replaces it.
     */
    private int visibleCount = 20;

    SecuritiesLeftAdapter(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    public void setCellHeight(int i) {
        this.cellHeight = i;
    }

    /**
     * In simple mode, aColors[aTabIndex] is read for tabs 0 to 2 and aColors[3] for any other
     * index; full mode always reads aColors[0]. With aTabIndex 1 in simple mode, aColors[1]
     * becomes the row limit.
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
        // No data or no item list means zero rows.
        if (this.data == null || this.data.items == null) {
            return 0;
        }
        // Returns the smaller of the limit and the item count; a limit of 20 with 8 items gives 8.
        return this.visibleCount >= this.data.items.size() ? this.data.items.size() : this.visibleCount;
    }

    @Override
    public Object getItem(int position) {
        // Relies on setData having set a non-null list; only positions below getCount are
        // requested.
        return this.data.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SecuritiesLeftHolder holder;
        // Only a new row is inflated and styled; the holder saved as its tag lets recycled rows
        // skip the lookups and styling.
        if (view == null) {
            holder = new SecuritiesLeftHolder(this.owner);
            view = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_securities_left_layout, parent, false);
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_BACKGROUND));
            holder.dateText = (TextView) view.findViewById(ViewIds.date);
            holder.dateText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            // The unit is pixels, so the 14dp value scaled by scaleDp is applied
            // as pixels.
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 14));
            holder.leftUpText = (TextView) view.findViewById(ViewIds.left_up);
            holder.leftUpText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.leftUpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 14));
            holder.leftDownText = (TextView) view.findViewById(ViewIds.left_down);
            holder.leftDownText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.leftDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 14));
            holder.rightUpText = (TextView) view.findViewById(ViewIds.right_up);
            holder.rightUpText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.rightUpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 14));
            holder.rightDownText = (TextView) view.findViewById(ViewIds.right_down);
            holder.rightDownText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_TEXT));
            holder.rightDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 14));
            view.setTag(holder);
        } else {
            holder = (SecuritiesLeftHolder) view.getTag();
        }
        // All five cells are blanked before the item's values are written, so the row starts empty
        // for each position.
        holder.dateText.setText("");
        holder.leftUpText.setText("");
        holder.leftDownText.setText("");
        holder.rightUpText.setText("");
        holder.rightDownText.setText("");
        // Unlike the center and right adapters, these texts are set as they are, without width
        // fitting, at the fixed pixel size applied when the row was created.
        holder.dateText.setText(((DepthLevel) getItem(position)).date);
        holder.leftUpText.setText(((DepthLevel) getItem(position)).leftUp);
        holder.leftDownText.setText(((DepthLevel) getItem(position)).leftDown);
        holder.rightUpText.setText(((DepthLevel) getItem(position)).rightUp);
        holder.rightDownText.setText(((DepthLevel) getItem(position)).rightDown);
        return view;
    }
}
