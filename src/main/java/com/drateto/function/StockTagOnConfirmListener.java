/*
 * Accepts enabling stock description tags. After closing the dialog it stores true under the fixed
 * StockDescriptionTagSetting key and posts the on text as what 3, arg1 16, leaving the switch on.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class StockTagOnConfirmListener implements DialogInterface.OnClickListener {
    final StockTagSwitchListener owner;

    StockTagOnConfirmListener(StockTagSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.presenter.saveBoolean("StockDescriptionTagSetting", true);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = 16;
        msg.obj = owner.presenter.getProps(owner.presenter.activity).getProperty("STOCK_DESCRIPTION_TAG_SETTING_ON", "");
        owner.presenter.messageHandler.sendMessage(msg);
    }
}
