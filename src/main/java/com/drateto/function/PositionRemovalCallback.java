package com.drateto.function;

import com.drateto.widget.ActionListener;

/**
 * Forwards the position captured at construction to the adapter's group-click handling.
 */
class PositionRemovalCallback implements ActionListener {
    final FinanceExpandableAdapter adapter;
    final int position;

    PositionRemovalCallback(FinanceExpandableAdapter financeExpandableAdapter, int i) {
        this.adapter = financeExpandableAdapter;
        this.position = i;
    }

    @Override
    public void onAction() {
        this.adapter.handleGroupClick(this.position);
    }
}
