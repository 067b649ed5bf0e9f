/*
 * Each click posts empty message 89 to the fragment's mainHandler, which decides what it does.
 */
package com.drateto.function;

import android.view.View;

class EventClickListener implements View.OnClickListener {
    final FinanceListFragment owner;

    EventClickListener(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.mainHandler.sendEmptyMessage(89);
    }
}
