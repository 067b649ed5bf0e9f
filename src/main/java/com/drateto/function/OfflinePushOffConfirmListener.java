/*
 * Declining button of the offline-push dialog: dismisses it, resets the switch to off and writes
 * false to offlinePushStatus and the owner's key. It then sends the OFFLINE_PUSH_OFF text to the
 * presenter's handler as what 3, arg1 3.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class OfflinePushOffConfirmListener implements DialogInterface.OnClickListener {
    final OfflinePushSwitchListener owner;

    OfflinePushOffConfirmListener(OfflinePushSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        owner.presenter.saveBoolean("offlinePushStatus", false);
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 3;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("OFFLINE_PUSH_OFF", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
