package com.drateto.function;

import com.drateto.widget.OnOpenListener;

/**
 * Empty open handler. Opening triggers nothing in the adapter.
 */
class EmptyWidgetListener implements OnOpenListener {
    final FinanceExpandableAdapter adapter;

    EmptyWidgetListener(FinanceExpandableAdapter financeExpandableAdapter) {
        this.adapter = financeExpandableAdapter;
    }

    @Override
    public void onOpen() {
    }
}
