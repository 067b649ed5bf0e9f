package com.drateto.function;

import android.view.View;

/**
 * Switches the fragment's list display mode.
 */
class ReloadClickListener3 implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    ReloadClickListener3(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.toggleListMode();
    }
}
