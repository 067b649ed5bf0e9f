/*
 * Cancelling the stock-tag dialog turns the switch back off and saves false under the fixed
 * StockDescriptionTagSetting key rather than the owner's prefKey. It then posts the off text as
 * what 3, arg1 16.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class StockTagOffCancelListener implements DialogInterface.OnCancelListener {
    final StockTagSwitchListener owner;

    StockTagOffCancelListener(StockTagSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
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
