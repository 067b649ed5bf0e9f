/*
 * Passes each click on its view to the owning fragment's toggleListMode and keeps no state of its
 * own.
 */
package com.drateto.function;

import android.view.View;

class HeaderActionClickListener implements View.OnClickListener {
    final FinanceListFragment2 owner;

    HeaderActionClickListener(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleListMode();
    }
}
