/*
 * Lists the screen's column names by their labels from props. It reads owner.columnNames on every
 * call, so both in-place moves and a reassigned array show after notifyDataSetChanged.
 */
package com.drateto.function.classical;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;

class ColumnNameAdapter extends BaseAdapter {
    
    final TransactionDetailColumnSettingFragment owner;
    private final LayoutInflater inflater;
    private final int itemLayoutId;

    /**
     * The row at selectedIndex is made invisible but keeps its space; -1, and the -100 set on
     * drop, match no row.
     */
    int selectedIndex = -1;
    private int textSize = 7;

    public ColumnNameAdapter(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(owner.activity);
        if (AppHelper.isLargeScreen(owner.activity)) {
            itemLayoutId = LayoutIds.fragment_finance_list_col_item2;
        } else {
            itemLayoutId = LayoutIds.fragment_finance_list_col_item;
        }
        
        // Scaled by screen density and truncated to int, e.g. a density of 1.5 gives 10.
        textSize *= owner.activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        return owner.columnNames.length;
    }

    @Override
    public Object getItem(int pos) {
        return owner.columnNames[pos];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A fresh row is inflated on each call, so visibility set for one position never carries
        // over to another.
        View v = inflater.inflate(itemLayoutId, null);
        ((TextView) v.findViewById(ViewIds.text)).setText(owner.props
                .getProperty(owner.columnNames[pos], ""));
        if (selectedIndex == pos) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
