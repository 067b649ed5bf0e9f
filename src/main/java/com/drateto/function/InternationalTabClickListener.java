package com.drateto.function;

import android.view.View;

/**
 * A tap on an international tab selects it; each tab's view id is its index.
 */
class InternationalTabClickListener implements View.OnClickListener {
    final FinanceListManagerFragment fragment;

    InternationalTabClickListener(FinanceListManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(v.getId());
    }
}
