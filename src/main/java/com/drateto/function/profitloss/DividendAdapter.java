/*
 * Binds a list of dividend records to rows of the owner's dividend list, each row showing date,
 * cash, surplus, reserve and total as text. setDividends swaps the list and recomputes the pixel
 * text size and row height, and the owner's handler then calls notifyDataSetChanged. Rows are
 * recycled through a DividendViewHolder kept in each row's tag.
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
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.object.nativeafter.NativeDividenditem;

import java.util.ArrayList;

class DividendAdapter extends BaseAdapter {

    final DividendFragment2 owner;

    /**
     * Stays null until setDividends is given a list; while it is null the adapter reports no rows.
     */
    private ArrayList<NativeDividenditem> dividends;

    /**
     * These are pixel sizes from 14dp and 32dp, set in setDividends. getView runs only once
     * getCount is above zero, which needs that call, so both are set before any row is drawn.
     */
    private int textSize;
    private int rowHeight;

    DividendAdapter(DividendFragment2 owner) {
        this.owner = owner;
    }

    public void setDividends(ArrayList<NativeDividenditem> dividends) {
        this.dividends = dividends;
        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
        rowHeight = (int) DimensionTextUtility.scaleDp(owner.activity, 32);
    }

    @Override
    public int getCount() {
        // Both a null list and an empty list give a count of 0, so no row is requested.
        if (dividends == null || dividends == null)
            return 0;
        if (dividends.size() == 0)
            return 0;
        else
            return dividends.size();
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
        DividendViewHolder holder = null;
        // A fresh row is inflated, and its five text views are looked up once and stored in the
        // tag. A recycled row gets them back from the tag.
        if (convertView == null) {
            holder = new DividendViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.stock_xdxrdr_list_item, parent, false);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            holder.yearText = (TextView) convertView.findViewById(ViewIds.item_year);
            holder.cashText = (TextView) convertView.findViewById(ViewIds.item_cash);
            holder.surplusText = (TextView) convertView.findViewById(ViewIds.item_surplus);
            holder.reserveText = (TextView) convertView.findViewById(ViewIds.item_reserve);
            holder.totalText = (TextView) convertView.findViewById(ViewIds.item_total);
            // Each row gets a fixed height of 32dp in pixels, overriding the layout's own height.
            convertView.getLayoutParams().height = rowHeight;
            convertView.setTag(holder);
        } else {
            holder = (DividendViewHolder) convertView.getTag();
        }

        if (dividends.get(position) != null) {
            holder.yearText.setText(dividends.get(position).date);
            holder.yearText.setTextColor(0xFFE1E1E1);
            // COMPLEX_UNIT_PX is used because textSize already holds pixels; a scaled unit would
            // scale it twice.
            holder.yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.cashText.setText(dividends.get(position).cash);
            holder.cashText.setTextColor(0xFFE1E1E1);
            holder.cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.surplusText.setText(dividends.get(position).surplus);
            holder.surplusText.setTextColor(0xFFE1E1E1);
            holder.surplusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.reserveText.setText(dividends.get(position).reserve);
            holder.reserveText.setTextColor(0xFFE1E1E1);
            holder.reserveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.totalText.setText(dividends.get(position).total);
            holder.totalText.setTextColor(0xFFE1E1E1);
            holder.totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        convertView.setOnClickListener(new DividendItemClickListener(this));

        return convertView;
    }

}
