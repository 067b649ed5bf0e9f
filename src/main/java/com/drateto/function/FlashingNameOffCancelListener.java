/*
 * Runs when the flashing-name confirmation dialog is cancelled without a button. It turns the
 * switch back off, saves false under the owner's key and posts the off description as a what-3,
 * arg1-13 message to the presenter's handler.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class FlashingNameOffCancelListener implements DialogInterface.OnCancelListener {
    final FlashingNameSwitchListener owner;

    FlashingNameOffCancelListener(FlashingNameSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 13;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("FLASHING_NAME_COLUMN_OFF", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
