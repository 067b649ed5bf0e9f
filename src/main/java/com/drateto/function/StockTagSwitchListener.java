/*
 * Handles the stock-description-tag switch. Switching on opens a confirmation dialog whose
 * listeners write the fixed StockDescriptionTagSetting key: true on accept, or false with the
 * switch reset otherwise. Switching off writes false under prefKey directly and posts the off
 * text. Every path reports on the presenter's handler with what 3, arg1 16.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class StockTagSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final SwitchButton switchButton;
    final String prefKey;

    /**
     * The constructor takes the switch before the key, unlike the other switch listeners in this
     * package.
     */
    StockTagSwitchListener(SystemSettingCustomFragment presenter, SwitchButton switchButton, String prefKey) {
        this.presenter = presenter;
        this.switchButton = switchButton;
        this.prefKey = prefKey;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            DialogUtils.createConfirmDialogOnCancel(
                    presenter.activity,
                    presenter.getProps(presenter.activity).getProperty("STOCK_DESCRIPTION_TAG_DESCRIPTION", ""),
                    presenter.getProps(presenter.activity).getProperty("CONFIRM"),
                    new StockTagOnConfirmListener(this),
                    presenter.getProps(presenter.activity).getProperty("CANCEL"),
                    new StockTagOffConfirmListener(this),
                    new StockTagOffCancelListener(this)
            ).show();
        } else {
            // The dialog listeners never read prefKey; only this branch uses it.
            presenter.saveBoolean(prefKey, false);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = 16;
            msg.obj = presenter.getProps(presenter.activity).getProperty("STOCK_DESCRIPTION_TAG_SETTING_OFF", "");
            presenter.messageHandler.sendMessage(msg);
        }
    }
}
