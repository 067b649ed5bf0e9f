/*
 * Governs the offline-push switch. Switching on defers saving to a confirmation dialog:
 * OfflinePushOnConfirmListener saves true, while OfflinePushOffConfirmListener and
 * OfflinePushOffCancelListener set the switch off again and save false. Switching off saves false
 * under offlinePushStatus and prefKey immediately. Every path reports through the presenter's
 * handler with what 3 and arg1 3.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class OfflinePushSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String prefKey;
    final SwitchButton switchButton;

    OfflinePushSwitchListener(SystemSettingCustomFragment presenter, String prefKey, SwitchButton switchButton) {
        this.presenter = presenter;
        this.prefKey = prefKey;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            DialogUtils.createConfirmDialogOnCancel(
                    presenter.activity,
                    presenter.getProps(presenter.activity).getProperty("SYSTEM_SETTING_OFFLINE_PUSH_DESCRIPTION", ""),
                    presenter.getProps(presenter.activity).getProperty("CONFIRM"),
                    new OfflinePushOnConfirmListener(this),
                    presenter.getProps(presenter.activity).getProperty("CANCEL"),
                    new OfflinePushOffConfirmListener(this),
                    new OfflinePushOffCancelListener(this)
            ).show();
        } else {
            // Same writes and message as the dialog's off paths, minus resetting the switch, which
            // the user has already turned off.
            presenter.saveBoolean("offlinePushStatus", false);
            presenter.saveBoolean(prefKey, false);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = 3;
            msg.obj = presenter.getProps(presenter.activity).getProperty("OFFLINE_PUSH_OFF", "");
            presenter.messageHandler.sendMessage(msg);
        }
    }
}
