package com.drateto.function;

import android.view.View;

/**
 * Closes the fragment's sliding drawer on click.
 */
class CloseClickListener implements View.OnClickListener {
    final FinanceExpandableAdapter adapter;

    CloseClickListener(FinanceExpandableAdapter financeExpandableAdapter) {
        this.adapter = financeExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.closeSlidingDrawer();
    }
}
