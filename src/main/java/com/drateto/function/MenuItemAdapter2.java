/*
 * Supplies the rows of one page's sub-tab list from a Bundle built by
 * SmartChooseStockFragment2.buildItemArgs. The caller sets the row count with setCount and the
 * tab/sub-tab pair with setPosition, and getItem uses that pair to build its lookup keys. The pair
 * must match the pair the Bundle was built for, or every lookup finds no name. getView inflates or
 * reuses a row, writes the looked-up name into it and colours the rows alternately.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class MenuItemAdapter2 extends BaseAdapter {
    final SmartChooseStockFragment2 fragment;
    private int itemCount = 0;
    private int groupIndex = 0;
    private int itemIndex = 0;
    private int count = 0;
    private Bundle data;

    /**
     * The bundle passed in becomes the data; its keys have the form "tab=sub=row".
     */
    public MenuItemAdapter2(SmartChooseStockFragment2 fragment, Bundle products) {
        super();
        this.fragment = fragment;
        if (data == null)
            data = new Bundle();
        else
            data.clear();
        data = products;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPosition(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // For example, groupIndex 1, itemIndex 0 and position 2 read key "1=0=2", which is the
        // name of row 2 of sub-tab 0 on page 1.
        return data.getString(groupIndex + "=" + itemIndex + "=" + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but for a recycled row it is replaced by the holder
        // cached in the row's tag.
        ItemViewHolder4 holder = new ItemViewHolder4(fragment);

        if (convertView == null) {
            // The row height (48dp) and the arrow size (16dp square) are set only when the row is
            // first inflated; recycled rows keep them.
            convertView = fragment.activity.getLayoutInflater().inflate(
                    LayoutIds.item_menu_common_v3, parent, false);
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity,48);
            holder.label = (TextView) convertView.findViewById(ViewIds.item);
            holder.arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
            holder.arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity,16);
            holder.arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(fragment.activity,16);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder4) convertView.getTag();
        }

        // The label is cleared first so a recycled row shows nothing of its previous text before
        // the new text is applied.
        holder.label.setText("");

        // Passes the row name, the screen width minus 16dp, a scaled 18dp value and the skin
        // colour keyZ06 to the fitting helper.
        DimensionTextUtility.setFittedTextColor(holder.label,
                (String) getItem(position),
                (int)(DimensionTextUtility.getScreenWidth(fragment.activity)-DimensionTextUtility.scaleDp(fragment.activity,16)),
                DimensionTextUtility.scaleDp(fragment.activity,18), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Rows alternate backgrounds: positions 0, 2 and 4 get keyZ10, and positions 1 and 3 get
        // keyA03.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyZ10));
        } else {
            convertView.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyA03));
        }

        return convertView;
    }

}
