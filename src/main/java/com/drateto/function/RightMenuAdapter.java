/*
 * List adapter that shows one row per menu key string. Each row gets a label looked up in the
 * page's message properties and an icon from AppHelper. Keys are supplied from outside through
 * setMenuKeys, after which the caller must notify the adapter. A row is sized once when inflated
 * and then reused. Each bind fills in the text and icon and highlights the row whose key equals
 * the page's current function code.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

class RightMenuAdapter extends BaseAdapter {

    final StockDetailFragment3 page;

    RightMenuAdapter(StockDetailFragment3 page) {

        this.page = page;
    }

    /**
     * Stays null until setMenuKeys is called, and while it is null the list shows no rows.
     */
    private String[] menuKeys;

    public void setMenuKeys(String[] menuKeys) {
        this.menuKeys = menuKeys;
    }

    public String[] getMenuKeys() {
        return this.menuKeys;
    }

    @Override
    public int getCount() {
        return menuKeys == null ? 0 : menuKeys.length;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or bounds check, so position must stay below getCount.
        return menuKeys[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Sizing runs only when a row is first inflated: a 10dp left margin and 20dp text for the
        // label, a 20x20dp icon, and a 48dp row height. Recycled rows keep these sizes and only
        // get their content rebound below.
        if (convertView == null) {
            convertView = page.activity.getLayoutInflater()
                    .inflate(LayoutIds.list_stock_detail_right_menu, parent, false);

            TextView name = (TextView) convertView.findViewWithTag("Text");
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) name.getLayoutParams();
            nameParams.leftMargin = (int) DimensionTextUtility.scaleDp(page.activity, 10);
            name.setLayoutParams(nameParams);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(
                    page.activity, 20));

            ImageView icon = (ImageView) convertView.findViewById(ViewIds.icon);
            icon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(page.activity, 20);
            icon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(page.activity, 20);
            icon.setVisibility(View.VISIBLE);

            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(page.activity, 48)));
        }

        // Both property sets are reloaded if either one is null, so props is present before the
        // label lookup.
        if (page.configProps == null || page.props == null) {
            page.configProps = ConfigLoader.loadConfigProperties((Context) page.activity);
            page.props = ConfigLoader.loadMessageProperties((Context) page.activity);
        }

        TextView name = (TextView) convertView.findViewWithTag("Text");
        name.setText(page.props.getProperty(String.valueOf(getItem(position))));
        ImageView icon = (ImageView) convertView.findViewById(ViewIds.icon);
        icon.setImageResource(AppHelper
                .getFunctionIconId(String.valueOf(getItem(position))));

        // Recycled views may still carry the highlight from an earlier row. The background is
        // therefore set on every bind, either to the dark color or back to transparent.
        if (page.currentFunctionCode != null
                && page.currentFunctionCode.equals(getItem(position)))
            convertView.setBackgroundColor(0xff0c233a);
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);

        return convertView;
    }

}
