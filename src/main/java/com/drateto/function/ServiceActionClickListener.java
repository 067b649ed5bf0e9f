package com.drateto.function;

import android.view.View;

/**
 * Forwards the click to the event callback's service action.
 */
class ServiceActionClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    ServiceActionClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.eventCallback.doServiceAction();
    }
}
