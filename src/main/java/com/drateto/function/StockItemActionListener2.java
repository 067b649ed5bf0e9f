/*
 * On click, asks the host to open an alert notification for the STKItem at this row's group
 * position, which must be a valid index in the host's group adapter.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;

class StockItemActionListener2 implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int position;

    StockItemActionListener2(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.outer.host.openAlertNotification((STKItem) this.outer.host.groupAdapter.getGroup(this.position));
    }
}
