/*
 * On click, only closes the host's sliding drawer; the boolean closeSlidingDrawer returns is not
 * used here.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener6 implements View.OnClickListener {
    final FinanceListAdapter outer;

    RefreshClickListener6(FinanceListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        this.outer.host.closeSlidingDrawer();
    }
}
