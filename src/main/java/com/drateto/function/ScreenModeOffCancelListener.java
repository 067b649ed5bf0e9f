/*
 * Cancelling the screen-mode dialog undoes the pending switch-on. The switch goes off,
 * AppHelper.runOnUiWithFlag gets false, screenOn and the owner's key are saved false, and the
 * SCREEN_MODE_OFF_COMPLETE text is posted as what 3, arg1 7.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

import com.drateto.function.util.AppHelper;

class ScreenModeOffCancelListener implements DialogInterface.OnCancelListener {
    final ScreenModeSwitchListener owner;

    ScreenModeOffCancelListener(ScreenModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        // Called before the saves, whereas the on-confirm path saves first.
        AppHelper.runOnUiWithFlag(owner.presenter.activity, false);
        owner.presenter.saveBoolean("screenOn", false);
        owner.presenter.saveBoolean(owner.prefKey, false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 7;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("SCREEN_MODE_OFF_COMPLETE", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
