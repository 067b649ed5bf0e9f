/*
 * Click handler that only toggles the owner fragment's list mode; the clicked view is ignored.
 */
package com.drateto.function;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    DismissClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.toggleListMode();
    }
}
