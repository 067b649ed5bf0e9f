/*
 * Handles the screen-mode switch. Turning it on shows a confirmation dialog and saves nothing
 * until ScreenModeOnConfirmListener accepts; ScreenModeOffConfirmListener and
 * ScreenModeOffCancelListener instead turn the switch off and apply the off state. Turning it off
 * saves false under screenOn and prefKey, passes false to AppHelper.runOnUiWithFlag and posts
 * SCREEN_MODE_OFF. All paths use what 3, arg1 7 on the presenter's handler.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class ScreenModeSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String prefKey;
    final SwitchButton switchButton;

    ScreenModeSwitchListener(SystemSettingCustomFragment presenter, String prefKey, SwitchButton switchButton) {
        this.presenter = presenter;
        this.prefKey = prefKey;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            DialogUtils.createConfirmDialogOnCancel(
                    presenter.activity,
                    presenter.getProps(presenter.activity).getProperty("SCREEN_MODE_DESCRIPTION", ""),
                    presenter.getProps(presenter.activity).getProperty("CONFIRM"),
                    new ScreenModeOnConfirmListener(this),
                    presenter.getProps(presenter.activity).getProperty("CANCEL"),
                    new ScreenModeOffConfirmListener(this),
                    new ScreenModeOffCancelListener(this)
            ).show();
        } else {
            // The direct off path saves before calling runOnUiWithFlag, the reverse of the
            // dialog's off listeners.
            presenter.saveBoolean("screenOn", false);
            presenter.saveBoolean(prefKey, false);
            AppHelper.runOnUiWithFlag(presenter.activity, false);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = 7;
            msg.obj = presenter.getProps(presenter.activity).getProperty("SCREEN_MODE_OFF", "");
            presenter.messageHandler.sendMessage(msg);
        }
    }
}
