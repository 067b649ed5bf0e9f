/*
 * Confirm button of the edit page: asks the handler to save with message 7 only when there are
 * changes and no request is running.
 */
package com.drateto.function;

import android.view.View;

class ConfirmEditClickListener implements View.OnClickListener {
    final AlertsFragment fragment;

    ConfirmEditClickListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.changed && !this.fragment.requesting) {
            // Unlike the back button, changed is left set here.
            this.fragment.handler.sendEmptyMessage(7);
        }
    }
}
