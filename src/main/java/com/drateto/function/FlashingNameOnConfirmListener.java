/*
 * Confirms turning the flashing-name column on. It dismisses the dialog, stores true under the
 * owner's key and posts the on text in a what-3, arg1-13 message.
 */
package com.drateto.function;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.drateto.variable.utility.ConfigLoader;

class FlashingNameOnConfirmListener implements DialogInterface.OnClickListener {
    final FlashingNameSwitchListener owner;

    FlashingNameOnConfirmListener(FlashingNameSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean(owner.prefKey, true);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 13;
        // Fills the presenter's props field from the message properties when it is still null,
        // before getProps is asked for the on text.
        if (owner.presenter.props == null) {
            owner.presenter.props = ConfigLoader.loadMessageProperties((Context) owner.presenter.activity);
        }
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("FLASHING_NAME_COLUMN_ON", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
