/*
 * Passes a long press to the owner's showColumnSettings and returns true, which marks the press as
 * consumed.
 */
package com.drateto.function;

import android.view.View;

class ListLongClickListener implements View.OnLongClickListener {
    final FinanceListFragment2 owner;

    ListLongClickListener(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showColumnSettings();
        return true;
    }
}
