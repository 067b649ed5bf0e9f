/*
 * Feeds a popup list from a fixed label array, highlights the row that matches the host's
 * fourSeasonTimeIndex and wires each row to PopupItemClickListener3.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class PopupItemAdapter2 extends BaseAdapter {
    final ProfitLossFragment host;
    private String[] items;

    public PopupItemAdapter2(ProfitLossFragment host, String[] items, boolean showHeader) {
        this.host = host;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;

        // Only a missing row is inflated. Text, size, color and listener are all reset below, so a
        // recycled row shows nothing left over.
        if (root == null) {
            root = this.host.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView txv = (TextView) root.findViewById(ViewIds.textview_item);
        txv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.host.activity, 12));
        txv.setText(this.items[position]);

        // The highlight reads the host's index at bind time, so rows bound after a selection
        // change show the new choice.
        if (position == this.host.fourSeasonTimeIndex) {
            txv.setBackgroundColor(0xFF0C8BCE);
        } else {
            txv.setBackgroundColor(0xFF2D3236);
        }

        // A fresh listener on each bind keeps the captured position equal to the row's current
        // slot.
        txv.setOnClickListener(new PopupItemClickListener3(this, position));

        return root;
    }
}
