/*
 * Fills the year-by-year dividend list, one row per parsed item with year, cash, surplus, reserve
 * and total. setData stores the rows and computes the text size and row height that getView
 * applies, so it must run before rows are built. MessageHandlerCallback calls it before each
 * notifyDataSetChanged. The highlighted row is the one whose position equals the chart's selected
 * bar.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class DividendYearAdapter extends BaseAdapter {
    final DividendFragment owner;

    DividendYearAdapter(DividendFragment host) {
        this.owner = host;
        // Row background colours and series text colours. barColors holds the same values, in the
        // same order, as DividendFragment.barColors, which the chart receives.
        this.unselectedColor = -15657962;
        this.selectedColor = -14142665;
        this.barColors = new int[]{-15954993, -43512, -5651437};
    }

    /**
     * 資料
     */
    private ArrayList<NativeDividenditem> items;

    private final int unselectedColor;
    private final int selectedColor;
    private final int[] barColors;

    //尺寸
    private int textSize;
    /**
     * Stays zero until setData runs.
     */
    private int rowHeight;

    /**
     * Null is allowed; getCount then returns 0, so the list has no rows to draw.
     */
    public void setData(ArrayList<NativeDividenditem> items) {
        this.items = items;

        this.textSize = (int) DimensionTextUtility.scaleDp(this.owner.activity, 14);
        this.rowHeight = (int) DimensionTextUtility.scaleDp(this.owner.activity, 32);
    }

    @Override
    public int getCount() {
        if (items == null || items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder;
        // Row views and their height are set once at inflation; recycled rows reuse the ItemHolder
        // from the tag.
        if (convertView == null) {
            holder = new ItemHolder(this.owner);
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.stock_every_year_dividend_item, parent, false);
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();

            holder.dateText = (TextView) convertView.findViewById(ViewIds.item_year);
            holder.cashText = (TextView) convertView.findViewById(ViewIds.item_cash);
            holder.surplusText = (TextView) convertView.findViewById(ViewIds.item_surplus);
            holder.reserveText = (TextView) convertView.findViewById(ViewIds.item_reserve);
            holder.totalText = (TextView) convertView.findViewById(ViewIds.item_total);

            // Overrides the inflated height with 32dp, for example 96 px if scaleDp(32) returns
            // 96.
            convertView.getLayoutParams().height = this.rowHeight;

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // The background is set on every bind because a recycled row may still carry the previous
        // highlight.
        if (position == (this.owner.chartView.getSelectBarItem())) {
            convertView.setBackgroundColor(this.selectedColor);
        } else {
            convertView.setBackgroundColor(this.unselectedColor);
        }

        // A null item leaves the row's text views untouched.
        if (items.get(position) != null) {
            holder.dateText.setText(items.get(position).rentYear);
            holder.dateText.setTextColor(-1973791);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.totalText.setText(items.get(position).total);
            holder.totalText.setTextColor(-1973791);
            holder.totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.cashText.setText(items.get(position).cash);
            // Series text colours index barColors as 0 for cash, 1 for surplus and 2 for reserve.
            holder.cashText.setTextColor(this.barColors[0]);
            holder.cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.surplusText.setText(items.get(position).surplus);
            holder.surplusText.setTextColor(this.barColors[1]);
            holder.surplusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.reserveText.setText(items.get(position).reserve);
            holder.reserveText.setTextColor(this.barColors[2]);
            holder.reserveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }

        convertView.setOnClickListener(new TabSelectListener(this, position));

        return convertView;
    }
}
