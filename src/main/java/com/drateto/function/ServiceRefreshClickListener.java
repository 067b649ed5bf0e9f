package com.drateto.function;

import android.view.View;

/**
 * Delegates a manual refresh to the host callback.
 */
class ServiceRefreshClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    ServiceRefreshClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.host.onRefresh();
    }
}
