/*
 * Declining button of the stock-tag dialog: dismisses it, resets the switch to off and stores
 * false under StockDescriptionTagSetting. It then sends STOCK_DESCRIPTION_TAG_SETTING_OFF to the
 * presenter's handler as what 3, arg1 16.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class StockTagOffConfirmListener implements DialogInterface.OnClickListener {
    final StockTagSwitchListener owner;

    StockTagOffConfirmListener(StockTagSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOffState();
        owner.presenter.saveBoolean("StockDescriptionTagSetting", false);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 16;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("STOCK_DESCRIPTION_TAG_SETTING_OFF", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
