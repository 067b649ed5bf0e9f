/*
 * Selects a tab using the clicked view's id, without changing any tab colors.
 */
package com.drateto.function;

import android.view.View;

class ViewIdClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    ViewIdClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectTab(v.getId());
    }
}
