/*
 * Switches the FinanceListFragment2 list mode on click.
 */
package com.drateto.function;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FinanceListFragment2 outer;

    RetryClickListener(FinanceListFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.toggleListMode();
    }
}
