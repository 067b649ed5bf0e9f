/*
 * Handles the finance in/out switch, asking for confirmation only when it is turned off. Turning
 * it on saves true under inOutShowEnable and prefKey immediately and posts the on text. Turning it
 * off only opens a dialog: the preferences change later in InOutOffConfirmListener, while
 * InOutRevertConfirmListener and InOutRevertCancelListener restore the switch to on. Those
 * listeners read presenter, prefKey and switchButton from this object.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class InOutSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String prefKey;
    final SwitchButton switchButton;

    InOutSwitchListener(SystemSettingCustomFragment presenter, String prefKey, SwitchButton switchButton) {
        this.presenter = presenter;
        this.prefKey = prefKey;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            // Both keys are written with the same value, and InOutOffConfirmListener clears both
            // the same way.
            presenter.saveBoolean("inOutShowEnable", true);
            presenter.saveBoolean(prefKey, true);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = 10;
            msg.obj = presenter.getProps(presenter.activity).getProperty("SYSTEM_SETTING_FINANCE_IN_OUT_DESCRIPTION_ON", "");
            presenter.messageHandler.sendMessage(msg);
        } else {
            DialogUtils.createConfirmDialogOnCancel(
                    presenter.activity,
                    presenter.getProps(presenter.activity).getProperty("SYSTEM_SETTING_FINANCE_IN_OUT_DESCRIPTION", ""),
                    presenter.getProps(presenter.activity).getProperty("CONFIRM"),
                    new InOutOffConfirmListener(this),
                    presenter.getProps(presenter.activity).getProperty("CANCEL"),
                    new InOutRevertConfirmListener(this),
                    new InOutRevertCancelListener(this)
            ).show();
        }
    }
}
