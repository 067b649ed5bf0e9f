/*
 * Declining button of the screen-mode dialog: dismisses it, resets the switch to off and passes
 * false to AppHelper.runOnUiWithFlag. It then clears screenOn and the owner's key and sends
 * SCREEN_MODE_OFF_COMPLETE as a what-3, arg1-7 message.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

import com.drateto.function.util.AppHelper;

class ScreenModeOffConfirmListener implements DialogInterface.OnClickListener {
    final ScreenModeSwitchListener owner;

    ScreenModeOffConfirmListener(ScreenModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        AppHelper.runOnUiWithFlag(owner.presenter.activity, false);
        owner.presenter.saveBoolean("screenOn", false);
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 7;
        // Uses the _COMPLETE text, not the SCREEN_MODE_OFF text that ScreenModeSwitchListener
        // sends for a direct switch-off.
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("SCREEN_MODE_OFF_COMPLETE", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
