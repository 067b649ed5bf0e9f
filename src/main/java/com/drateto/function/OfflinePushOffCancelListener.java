/*
 * When the offline-push confirmation is cancelled, turns the switch back off and saves false under
 * both offlinePushStatus and the owner's key. It then posts the OFFLINE_PUSH_OFF text as a what-3,
 * arg1-3 message.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class OfflinePushOffCancelListener implements DialogInterface.OnCancelListener {
    final OfflinePushSwitchListener owner;

    OfflinePushOffCancelListener(OfflinePushSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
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
