/*
 * Dialog confirm listener that leaves the alert screen through the activity's back action, with
 * the same effect as BackPressClickListener.
 */
package com.drateto.function;

import android.content.DialogInterface;

class BackPressConfirmListener implements DialogInterface.OnClickListener {

    final AlertNotificationFragment host;

    BackPressConfirmListener(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.onBackPressed();
    }
}
