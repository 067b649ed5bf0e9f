package com.drateto.function;

import android.view.View;

/**
 * A tap switches the international list between its modes.
 */
class ReloadClickListener4 implements View.OnClickListener {

    final FinanceListFragment2 outer;

    ReloadClickListener4(FinanceListFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.toggleListMode();
    }
}
