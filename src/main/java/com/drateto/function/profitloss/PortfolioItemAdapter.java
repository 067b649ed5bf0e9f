/*
 * Binds NativeMISMonthIncomeItem rows showing date, total income and month price. It differs from
 * MonthIncomeListAdapter in that setItems keeps the caller's list itself, so changes to that list
 * appear on the next notifyDataSetChanged. Rows are highlighted when the month tab is active and
 * their position equals the month chart's selected bar. Each row gets a
 * PortfolioItemClickListener.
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
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class PortfolioItemAdapter extends BaseAdapter {

    final MonthlyIncomeFragment host;
    /**
     * This list is shared with the caller, not copied. PortfolioItemClickListener sends this same
     * list as its message payload.
     */
    ArrayList<NativeMISMonthIncomeItem> items;
    private int itemWidth;
    /**
     * Holds 14 dp in pixels and stays zero until setItems runs.
     */
    private int textSize;
    private final int textColor;
    private final int normalBackground;
    private final int selectedBackground;

    PortfolioItemAdapter(MonthlyIncomeFragment host) {
        super();
        this.host = host;
        textColor = -1973791;
        normalBackground = -15657962;
        selectedBackground = -14142665;
    }

    public void setItems(ArrayList<NativeMISMonthIncomeItem> items) {
        this.items = items;
        textSize = (int) DimensionTextUtility.scaleDp(host.activity, 14);
        itemWidth = (int) (DimensionTextUtility.getScreenWidth(host.activity) / 3f);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return (items != null && items.size() != 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortfolioItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new PortfolioItemHolder(host);
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.stock_pm_portfolio_item, parent, false);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();

            itemHolder.nameView = (TextView) convertView.findViewById(ViewIds.item_pm_name);
            itemHolder.moneyView = (TextView) convertView.findViewById(ViewIds.item_money);
            itemHolder.rateView = (TextView) convertView.findViewById(ViewIds.item_rate);

            // Fixes each row at 32 dp in pixels, overriding the layout height.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, 32);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (PortfolioItemHolder) convertView.getTag();
        }

        // Both branches set a colour because recycled views keep whatever background they had
        // last.
        if (host.upTabSelected && host.monthChartView.getSelectBarItem() == position) {
            convertView.setBackgroundColor(selectedBackground);
        } else {
            convertView.setBackgroundColor(normalBackground);
        }

        itemHolder.nameView.setText(((NativeMISMonthIncomeItem) getItem(position)).date);
        itemHolder.nameView.setTextColor(textColor);
        itemHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // A null total income or month price shows as "--". Unlike the income adapter, no percent
        // sign is appended.
        String total_income = ((NativeMISMonthIncomeItem) getItem(position)).total_income != null ?
                ((NativeMISMonthIncomeItem) getItem(position)).total_income : "--";
        itemHolder.moneyView.setText(total_income);
        itemHolder.moneyView.setTextColor(textColor);
        itemHolder.moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        String month_price = ((NativeMISMonthIncomeItem) getItem(position)).month_price != null ?
                ((NativeMISMonthIncomeItem) getItem(position)).month_price : "--";
        itemHolder.rateView.setText(month_price);
        itemHolder.rateView.setTextColor(textColor);
        itemHolder.rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // A new listener is attached per bind, so a reused row reports its current position.
        convertView.setOnClickListener(new PortfolioItemClickListener(this, position));

        return convertView;
    }

}
