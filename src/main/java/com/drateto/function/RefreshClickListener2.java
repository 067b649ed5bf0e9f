/*
 * Click listener whose only action is to switch the fragment's list mode through toggleListMode.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    RefreshClickListener2(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.toggleListMode();
    }
}
