package com.drateto.function.profitloss;

import android.view.View;

class SubjectOpenListener implements View.OnClickListener {
    final StockProfitFragment fragment;

    SubjectOpenListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The close arrow goes on q3Text; SubjectDismissListener puts the open arrow back.
        this.fragment.subjectPopup.show();
        this.fragment.q3Text.setCompoundDrawables(null, null, this.fragment.subjectCloseIcon, null);
    }
}
