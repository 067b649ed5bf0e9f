/*
 * Confirms screen mode: stores true under screenOn and the owner's key, then passes true to
 * AppHelper.runOnUiWithFlag and posts SCREEN_MODE_ON as what 3, arg1 7. The switch is left on, as
 * the user set it.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

import com.drateto.function.util.AppHelper;

class ScreenModeOnConfirmListener implements DialogInterface.OnClickListener {
    final ScreenModeSwitchListener owner;

    ScreenModeOnConfirmListener(ScreenModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean("screenOn", true);
        owner.presenter.saveBoolean(owner.prefKey, true);
        AppHelper.runOnUiWithFlag(owner.presenter.activity, true);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 7;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("SCREEN_MODE_ON", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
