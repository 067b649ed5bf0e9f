/*
 * Finishes switching the KBar option off once confirmed. It clears kBarShowEnable and the owner's
 * key, then sends the off description as a what-3, arg1-11 message to the presenter's handler. The
 * switch is left as is, already off from the user's toggle.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class KBarOffConfirmListener implements DialogInterface.OnClickListener {
    final KBarSwitchListener owner;

    KBarOffConfirmListener(KBarSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean("kBarShowEnable", false);
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 11;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("SYSTEM_SETTING_FINANCE_KBAR_DESCRIPTION_OFF", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
