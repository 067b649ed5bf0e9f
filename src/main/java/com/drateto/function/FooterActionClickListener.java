/*
 * Passes each click on its view to the owning fragment's toggleListMode and keeps no state of its
 * own.
 */
package com.drateto.function;

import android.view.View;

class FooterActionClickListener implements View.OnClickListener {
    final FinanceListFragment2 owner;

    FooterActionClickListener(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleListMode();
    }
}
