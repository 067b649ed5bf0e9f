/*
 * Close listener whose onClose does nothing, so closing the widget triggers no further action.
 */
package com.drateto.function;

import com.drateto.widget.OnCloseListener;

class NoOpWidgetListener implements OnCloseListener {
    final FinanceListAdapter outer;

    NoOpWidgetListener(FinanceListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClose() {
    }
}
