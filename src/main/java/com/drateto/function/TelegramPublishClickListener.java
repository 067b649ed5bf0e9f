/*
 * Tapping this dialog option sends a stock query for the stored value through PublishTelegram,
 * with TelegramQueryCallback handling the reply, and closes the dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.WarrantFeatureDialog;

class TelegramPublishClickListener implements View.OnClickListener {
    final BaseStockOptionList owner;
    final String value;
    final WarrantFeatureDialog dialog;

    TelegramPublishClickListener(BaseStockOptionList baseStockOptionList, String content, WarrantFeatureDialog warrantFeatureDialog) {
        this.owner = baseStockOptionList;
        this.value = content;
        this.dialog = warrantFeatureDialog;
    }

    @Override
    public void onClick(View v) {
        int rtincode = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(this.value), new TelegramQueryCallback(this));
        // A negative return code is shown as its resource text and host.clearData runs here; the
        // dialog closes in both cases.
        if (rtincode < 0) {
            ToastUtility.showToast(this.owner.activity, this.owner.getResString(rtincode));
            this.owner.host.clearData();
        }
        this.dialog.dismiss();
    }
}
