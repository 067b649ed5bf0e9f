/*
 * Click handler that sends a back press to the host fragment's activity and then hides the soft
 * keyboard for the clicked view.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class AlertBackClickListener implements View.OnClickListener {
    final AlertNotificationFragment2 owner;

    AlertBackClickListener(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
        AppHelper.hideSoftKeyboard(owner.activity, view);
    }
}
