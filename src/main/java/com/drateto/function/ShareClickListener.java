package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class ShareClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    ShareClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // The list's codes, joined by the fragment, are passed on together with a fixed argument
        // of 0.
        TradeRegistry.hostCallbacks.showMessageDialog(this.fragment.activity, 0, this.fragment.joinCodes());
    }
}
