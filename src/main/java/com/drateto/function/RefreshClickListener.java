/*
 * Click handler that only toggles the owner fragment's list mode; the clicked view is not used.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    RefreshClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.toggleListMode();
    }
}
