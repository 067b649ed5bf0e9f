/*
 * Supplies rows for the trend analysis list. The row count equals the length of the fragment's
 * upWindowLeftTitles array, and each row shows one title and five icons. Row views are inflated
 * once and reused through an ItemHolder kept in the view's tag. Icon size comes from setItemSize,
 * while row height comes from the fragment's upWindowItemHeight.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

/**
 *    FileName    : TrendAdapter.java
 *    Description : Adapter for the trend analysis list
 */

class TrendAdapter extends BaseAdapter {

    final TrendAnalysisV2Fragment fragment;

    private int itemWidth;
    private int itemHeight;

    TrendAdapter(TrendAnalysisV2Fragment f) { fragment = f; }

    /**
     * Stores the icon size used by later getView calls, then sends an empty message 0 to the
     * fragment's touchHandler.
     */
    public void setItemSize(int w, int h) {
        itemWidth = w;
        itemHeight = h;
        fragment.touchHandler.sendEmptyMessage(0);
    }

    @Override
    public int getCount() {
        // A null title array yields an empty list instead of a NullPointerException.
        return fragment.upWindowLeftTitles == null ? 0 : fragment.upWindowLeftTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are just positions; no data object backs a row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder = null;

        // Only newly inflated rows get the background and heights. A recycled row keeps the
        // heights from its inflation, so a later change to upWindowItemHeight reaches only rows
        // inflated after it.
        if(convertView==null) {

            holder = new ItemHolder(fragment);
            convertView = fragment.activity.getLayoutInflater().inflate(
                    LayoutIds.item_trend_analysis_v2_layout, parent, false);

            convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

            convertView.getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.title_layout)).getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.icon_a_layout)).getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.icon_b_layout)).getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.icon_c_layout)).getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.icon_d_layout)).getLayoutParams().height = fragment.upWindowItemHeight;
            ((RelativeLayout) convertView.findViewById(ViewIds.icon_e_layout)).getLayoutParams().height = fragment.upWindowItemHeight;

            holder.titleText = (TextView) convertView.findViewById(ViewIds.title);
            holder.iconA = (ImageView) convertView.findViewById(ViewIds.icon_a);
            holder.iconB = (ImageView) convertView.findViewById(ViewIds.icon_b);
            holder.iconC = (ImageView) convertView.findViewById(ViewIds.icon_c);
            holder.iconD = (ImageView) convertView.findViewById(ViewIds.icon_d);
            holder.iconE = (ImageView) convertView.findViewById(ViewIds.icon_e);

            // The holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        } else {

            holder = (ItemHolder) convertView.getTag();

        }

        // Recycled rows still hold the previous row's title and images, so each is cleared and
        // every icon resized before the new values are set.
        holder.titleText.setText("");
        holder.iconA.setImageResource(0);
        holder.iconA.getLayoutParams().width = itemWidth;
        holder.iconA.getLayoutParams().height = itemHeight;
        holder.iconB.setImageResource(0);
        holder.iconB.getLayoutParams().width = itemWidth;
        holder.iconB.getLayoutParams().height = itemHeight;
        holder.iconC.setImageResource(0);
        holder.iconC.getLayoutParams().width = itemWidth;
        holder.iconC.getLayoutParams().height = itemHeight;
        holder.iconD.setImageResource(0);
        holder.iconD.getLayoutParams().width = itemWidth;
        holder.iconD.getLayoutParams().height = itemHeight;
        holder.iconE.setImageResource(0);
        holder.iconE.getLayoutParams().width = itemWidth;
        holder.iconE.getLayoutParams().height = itemHeight;

        // The title is fitted into upWindowItemWidth starting from 14dp, coloured from skin key
        // keyZ06. position indexes upWindowLeftTitles directly, and getCount keeps it within the
        // array.
        DimensionTextUtility.setFittedTextColor(holder.titleText, fragment.upWindowLeftTitles[position], fragment.upWindowItemWidth, DimensionTextUtility.scaleDp(fragment.activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Every row gets the same icons whatever its position: the down icon in A to D and the up
        // icon in E.
        holder.iconA.setImageResource(DrawableRes.icon_trend_analysis_down);
        holder.iconB.setImageResource(DrawableRes.icon_trend_analysis_down);
        holder.iconC.setImageResource(DrawableRes.icon_trend_analysis_down);
        holder.iconD.setImageResource(DrawableRes.icon_trend_analysis_down);
        holder.iconE.setImageResource(DrawableRes.icon_trend_analysis_up);

        return convertView;

    }
}
