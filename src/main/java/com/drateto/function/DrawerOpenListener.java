package com.drateto.function;

import com.drateto.widget.OnCloseListener;

/**
 * The drawer's open callback of FinanceExpandableAdapter's rows; as in FinanceListAdapter, opening
 * triggers nothing here.
 */
class DrawerOpenListener implements OnCloseListener {
    final FinanceExpandableAdapter adapter;

    DrawerOpenListener(FinanceExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose() {
    }
}
