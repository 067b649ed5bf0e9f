/*
 * Click handler that only asks the fragment to toggle its list mode.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener5 implements View.OnClickListener {
    final FinanceListFragment2 host;

    RefreshClickListener5(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.toggleListMode();
    }
}
