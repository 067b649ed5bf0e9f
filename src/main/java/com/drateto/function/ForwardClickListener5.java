/*
 * Click listener that only asks the owning fragment to toggle its list mode. The clicked view is
 * ignored.
 */
package com.drateto.function;

import android.view.View;

class ForwardClickListener5 implements View.OnClickListener {
    final FinanceListManagerFragment2 parent;

    ForwardClickListener5(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.toggleListMode();
    }
}
