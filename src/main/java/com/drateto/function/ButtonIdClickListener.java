package com.drateto.function;

import android.view.View;

class ButtonIdClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    ButtonIdClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // The sliding drawer is closed first, so switching tabs never leaves it open.
        this.fragment.closeSlidingDrawer();
        this.fragment.selectTab(v.getId());
    }
}
