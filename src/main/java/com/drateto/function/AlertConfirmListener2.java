/*
 * Confirm button of the dialog AlertMessageHandler shows for message 2; it saves the refresh
 * settings first and then leaves through the activity's back action.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AlertConfirmListener2 implements DialogInterface.OnClickListener {

    final AlertMessageHandler handler;

    AlertConfirmListener2(AlertMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.host.saveRefreshSettings();
        handler.host.activity.onBackPressed();
    }
}
