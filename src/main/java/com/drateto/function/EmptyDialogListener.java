package com.drateto.function;

import com.drateto.widget.OnCloseListener;

/**
 * Empty close handler. Closing triggers nothing in the adapter.
 */
class EmptyDialogListener implements OnCloseListener {
    final FinanceExpandableAdapter adapter;

    EmptyDialogListener(FinanceExpandableAdapter financeExpandableAdapter) {
        this.adapter = financeExpandableAdapter;
    }

    @Override
    public void onClose() {
    }
}
