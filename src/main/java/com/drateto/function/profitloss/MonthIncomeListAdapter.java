/*
 * Binds one row per NativeMISMonthIncomeItem, showing date, income, month price and add rate.
 * setItems must run before rows are requested, because it stores the data and the pixel text size
 * that getView uses. A row is highlighted when the month tab is active and its position matches
 * the month chart's selected bar. Each row gets a MonthIncomeItemClickListener that moves that
 * selection, and recycled rows keep their views in a MonthIncomeViewHolder tag.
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

class MonthIncomeListAdapter extends BaseAdapter {

    final MonthlyIncomeFragment host;
    /**
     * Holds a shallow copy made in setItems, so later changes to the caller's list don't reach the
     * rows until setItems runs again. It is null before the first call.
     */
    private ArrayList<NativeMISMonthIncomeItem> items;
    private int itemWidth;
    /**
     * Holds 14 dp converted to pixels and stays zero until setItems runs.
     */
    private int textSize;
    private final int textColor;
    private final int normalBackground;
    /**
     * These are packed colour ints passed straight to setTextColor and setBackgroundColor.
     * selectedBackground marks the row of the selected bar.
     */
    private final int selectedBackground;

    MonthIncomeListAdapter(MonthlyIncomeFragment host) {
        super();
        this.host = host;
        textColor = -1973791;
        normalBackground = -15657962;
        selectedBackground = -14142665;
    }

    public void setItems(ArrayList<NativeMISMonthIncomeItem> items) {
        this.items = (ArrayList<NativeMISMonthIncomeItem>) items.clone();
        textSize = (int) DimensionTextUtility.scaleDp(host.activity, 14);
        itemWidth = (int) (DimensionTextUtility.getScreenWidth(host.activity) / 4f);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the adapter can be attached before
        // data arrives.
        return (items != null && items.size() != 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or bounds check here, so positions must stay below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't stay tied to an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthIncomeViewHolder itemHolder;
        // A row is inflated only when no view is recycled. The holder is stored as the tag so that
        // reuse skips the findViewById lookups.
        if (convertView == null) {
            itemHolder = new MonthIncomeViewHolder(host);
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.native_mis_mi_item, parent, false);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();

            itemHolder.dateView = (TextView) convertView.findViewById(ViewIds.item_date);
            itemHolder.incomeView = (TextView) convertView.findViewById(ViewIds.item_income);
            itemHolder.priceView = (TextView) convertView.findViewById(ViewIds.item_price);
            itemHolder.addRateView = (TextView) convertView.findViewById(ViewIds.item_add_rate);

            // Forces every row to 32 dp in pixels, overriding the height from the layout.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, 32);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (MonthIncomeViewHolder) convertView.getTag();
        }

        // A recycled view keeps its last colour, so both branches must set a background. On the
        // year tab every row uses the normal one.
        if (host.upTabSelected && host.monthChartView.getSelectBarItem() == position) {
            convertView.setBackgroundColor(selectedBackground);
        } else {
            convertView.setBackgroundColor(normalBackground);
        }

        itemHolder.dateView.setText(((NativeMISMonthIncomeItem) getItem(position)).date);
        itemHolder.dateView.setTextColor(textColor);
        itemHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        String income = ((NativeMISMonthIncomeItem) getItem(position)).income != null ?
                ((NativeMISMonthIncomeItem) getItem(position)).income : "--";
        itemHolder.incomeView.setText(income);
        itemHolder.incomeView.setTextColor(textColor);
        itemHolder.incomeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        String month_price = ((NativeMISMonthIncomeItem) getItem(position)).month_price != null ?
                ((NativeMISMonthIncomeItem) getItem(position)).month_price : "--";
        itemHolder.priceView.setText(month_price);
        itemHolder.priceView.setTextColor(textColor);
        itemHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The add rate gets a percent sign only when present: "3.5" shows as "3.5%", while null
        // shows "--" like the other missing fields.
        String addRate = ((NativeMISMonthIncomeItem) getItem(position)).add_rate != null ?
                ((NativeMISMonthIncomeItem) getItem(position)).add_rate + "%" : "--";
        itemHolder.addRateView.setText(addRate);
        itemHolder.addRateView.setTextColor(textColor);
        itemHolder.addRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position rather than the one it was created for.
        convertView.setOnClickListener(new MonthIncomeItemClickListener(this, position));

        return convertView;
    }

}
