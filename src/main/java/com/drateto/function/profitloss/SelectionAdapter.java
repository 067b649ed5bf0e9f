/*
 * Feeds one of two selection popups from a label array. The useFunctionSelection flag decides
 * whether the highlighted row starts at the host's functionIndex or its percentIndex, and
 * SelectionClickListener reads the same flag to decide what a tap changes.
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

class SelectionAdapter extends BaseAdapter {
    final ProfitLossFragment host;
    String[] items;
    /**
     * Copied from the host at construction; after that only SelectionClickListener updates it.
     */
    int selectedIndex;
    boolean useFunctionSelection;
    /**
     * Prepended to every shown label and to the subject text set on selection; empty by default.
     */
    String prefix = "";

    public SelectionAdapter(final ProfitLossFragment host, String[] items, boolean useFunctionSelection) {
        this.host = host;
        this.items = items;
        this.useFunctionSelection = useFunctionSelection;
        if (this.useFunctionSelection) {
            this.selectedIndex = this.host.functionIndex;
        } else {
            this.selectedIndex = this.host.percentIndex;
        }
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

        // Only a missing row is inflated. Text, size, color and listener are reset on every bind,
        // so recycled rows carry nothing over.
        if (root == null) {
            root = this.host.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView txv = (TextView) root.findViewById(ViewIds.textview_item);
        txv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.host.activity, 10));
        txv.setText(this.prefix + this.items[position]);

        if (position == this.selectedIndex) {
            txv.setBackgroundColor(0xFF0C8BCE);
        } else {
            txv.setBackgroundColor(0xFF2D3236);
        }

        // Each bind attaches a listener that captures this row's position.
        txv.setOnClickListener(new SelectionClickListener(this, position));

        return root;
    }
}
