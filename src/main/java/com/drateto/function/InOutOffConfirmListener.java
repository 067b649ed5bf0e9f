/*
 * Completes switching the finance in/out display off after the user confirms. It clears both the
 * inOutShowEnable flag and the owner's key, then posts the off description as a what-3, arg1-10
 * message to the presenter's handler.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class InOutOffConfirmListener implements DialogInterface.OnClickListener {
    final InOutSwitchListener owner;

    InOutOffConfirmListener(InOutSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean("inOutShowEnable", false);
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 10;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("SYSTEM_SETTING_FINANCE_IN_OUT_DESCRIPTION_OFF", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
