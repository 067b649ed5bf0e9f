/*
 * Answers messages posted to the precautions fragment's handler: message 1 shows a restart
 * confirmation dialog. That dialog's confirm and cancel listeners get this callback so they can
 * reach the fragment.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class RestartHandlerCallback implements Handler.Callback {
    final MobileAuthorizePrecautionsFragment fragment;

    RestartHandlerCallback(MobileAuthorizePrecautionsFragment fragment) {
        this.fragment = fragment;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                // Any missing property leaves its text empty.
                builder.setIcon(DrawableIds.ic_alert_icon).setTitle(fragment.props.getProperty("MSG_NOTIFICATION", ""))
                        .setMessage(fragment.props.getProperty("MOBILE_AUTHORIZE_RESTART", ""))
                        .setPositiveButton(fragment.props.getProperty("CONFIRM", ""), new RestartConfirmListener(this))
                        .setNegativeButton(fragment.props.getProperty("CANCEL", ""), new RestartCancelListener(this)).show();
                return true;
            // Other codes return false, so Handler falls back to its own handleMessage.
            default:
                break;
        }
        return false;
    }
}
