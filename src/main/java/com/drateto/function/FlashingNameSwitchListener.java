/*
 * Reacts to the flashing-name switch. Turning it on saves nothing yet; it shows a confirmation
 * dialog, and its three listeners decide the outcome by reaching back through this object's
 * presenter, prefKey and switchButton fields. Those listeners are FlashingNameOnConfirmListener,
 * FlashingNameOffConfirmListener and FlashingNameOffCancelListener. Turning the switch off saves
 * false at once and posts the off text.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class FlashingNameSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String prefKey;
    final SwitchButton switchButton;

    FlashingNameSwitchListener(SystemSettingCustomFragment presenter, String prefKey, SwitchButton switchButton) {
        this.presenter = presenter;
        this.prefKey = prefKey;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            // The CONFIRM and CANCEL labels are read without a default, unlike the description,
            // which falls back to an empty string.
            DialogUtils.createConfirmDialogOnCancel(
                    presenter.activity,
                    presenter.getProps(presenter.activity).getProperty("FLASHING_NAME_COLUMN_DESCRIPTION", ""),
                    presenter.getProps(presenter.activity).getProperty("CONFIRM"),
                    new FlashingNameOnConfirmListener(this),
                    presenter.getProps(presenter.activity).getProperty("CANCEL"),
                    new FlashingNameOffConfirmListener(this),
                    new FlashingNameOffCancelListener(this)
            ).show();
        } else {
            presenter.saveBoolean(prefKey, false);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = 13;
            msg.obj = presenter.getProps(presenter.activity).getProperty("FLASHING_NAME_COLUMN_OFF", "");
            presenter.messageHandler.sendMessage(msg);
        }
    }
}
