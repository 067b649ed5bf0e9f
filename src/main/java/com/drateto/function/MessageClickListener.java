/*
 * Each click posts empty message 88 to the fragment's mainHandler, which decides what it does.
 */
package com.drateto.function;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final FinanceListFragment owner;

    MessageClickListener(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.mainHandler.sendEmptyMessage(88);
    }
}
