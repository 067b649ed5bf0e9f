/*
 * On click, toggles the FinanceListFragment2 list mode, the same action as RetryClickListener.
 */
package com.drateto.function;

import android.view.View;

class SyncClickListener implements View.OnClickListener {

    final FinanceListFragment2 outer;

    SyncClickListener(FinanceListFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.toggleListMode();
    }
}
