/*
 * Click handler that just toggles the owner fragment's list mode and ignores which view was
 * clicked.
 */
package com.drateto.function;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    ReloadClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.toggleListMode();
    }
}
