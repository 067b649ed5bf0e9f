/*
 * Click handler that only toggles the owner fragment's list mode; it does not use the clicked
 * view.
 */
package com.drateto.function;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    CancelClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.toggleListMode();
    }
}
