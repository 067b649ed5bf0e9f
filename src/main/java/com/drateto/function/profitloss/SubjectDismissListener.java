package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class SubjectDismissListener implements PopupWindow.OnDismissListener {
    final StockProfitFragment fragment;

    SubjectDismissListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // Runs on every dismissal, so the arrow on q3Text returns to the open icon however the
        // popup closes.
        this.fragment.q3Text.setCompoundDrawables(null, null, this.fragment.subjectOpenIcon, null);
    }
}
