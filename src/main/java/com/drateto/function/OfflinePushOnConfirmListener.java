/*
 * Accepts enabling offline push. After dismissing the dialog it stores true under
 * offlinePushStatus and the owner's key and posts the OFFLINE_PUSH_ON text as what 3, arg1 3; the
 * switch is already on, so it is not touched.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class OfflinePushOnConfirmListener implements DialogInterface.OnClickListener {
    final OfflinePushSwitchListener owner;

    OfflinePushOnConfirmListener(OfflinePushSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean("offlinePushStatus", true);
        owner.presenter.saveBoolean(owner.prefKey, true);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 3;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("OFFLINE_PUSH_ON", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
