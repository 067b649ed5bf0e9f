/*
 * Handles the declining button of the flashing-name dialog by undoing the pending switch-on. It
 * sets the switch off, stores false under the owner's key and sends the off text in a what-3,
 * arg1-13 message.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class FlashingNameOffConfirmListener implements DialogInterface.OnClickListener {
    final FlashingNameSwitchListener owner;

    FlashingNameOffConfirmListener(FlashingNameSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
