/*
 * Feeds one page of the stock detail menu: a list of text rows built from an array of labels.
 * setLabels replaces the data, and the caller must then call notifyDataSetChanged. getView
 * inflates a row once, keeps its child views in a MenuItemViewHolder2 stored as the view's tag,
 * and on every bind refits the text and paints the row in alternating skin colors.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class MenuItemAdapter3 extends BaseAdapter {

    final StockDetailMenuFragment owner;
    private String[] labels;
    /**
     * Cached length of labels, kept in step by setLabels so that getCount does not read the array
     * length on every call.
     */
    private int labelCount;

    MenuItemAdapter3(StockDetailMenuFragment owner) {
        this.owner = owner;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        if (labels == null) {
            labelCount = 0;
        } else {
            labelCount = labels.length;
        }
    }

    public int getCount() {
        // A null label array gives zero rows, so a cleared page shows as an empty list.
        return labels == null ? 0 : labelCount;
    }

    public Object getItem(int index) {
        // The list only asks for positions below getCount, so labels is non-null whenever this
        // runs.
        return labels[index];
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder2 holder = null;
        // A new row is inflated and set up only when the list has no recycled view; the fixed row
        // height, text color and arrow size are set once here and carried along with the recycled
        // view.
        if (convertView == null) {
            holder = new MenuItemViewHolder2(owner);
            convertView = owner.activity.getLayoutInflater().inflate(
                    LayoutIds.item_menu_common_v3, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(owner.activity,48)));
            holder.label = (TextView) convertView.findViewById(ViewIds.item);
            holder.label.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            holder.arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
            holder.arrow.getLayoutParams().height = (int) DimensionTextUtility
                    .scaleDp(owner.activity, 16);
            holder.arrow.getLayoutParams().width = (int) DimensionTextUtility
                    .scaleDp(owner.activity, 16);
            holder.arrow.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemViewHolder2) convertView.getTag();
        }
        // Clearing the text first keeps a recycled row from briefly showing the previous label
        // while the new one is fitted.
        holder.label.setText("");
        // The text must fit half the screen width minus a scaled margin of 10. With a 1080 px wide
        // screen and a scale of 3, for example, the limit is 540 - 30 = 510 px. The font size
        // comes from the list_font_size integer resource, also scaled.
        DimensionTextUtility.setFittedText(holder.label,
                (String) getItem(position),
                (int) (DimensionTextUtility.getScreenWidth(owner.activity)/2.0f - DimensionTextUtility
                        .scaleDp(owner.activity, 10)),
                DimensionTextUtility.scaleDp(owner.activity,
                        owner.getResources().getInteger(DimenIds.list_font_size)));

        // Even rows use keyA03 and odd rows keyZ10. Both the label and the row get the color so
        // that no band shows around the text, and it is set on every bind because recycled rows
        // can change parity.
        if (position % 2 == 0) {
            holder.label.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyA03));
            convertView.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyA03));
        } else {
            holder.label.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyZ10));
            convertView.setBackgroundColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyZ10));
        }
        return convertView;
    }
}
