/*
 * Sends a stock query for the dialog's stock code and routes the reply to
 * FinanceAnalysisCallback2. The feature dialog is dismissed whether or not the query was sent.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.WarrantFeatureDialog;

class FinanceAnalysisClickListener2 implements View.OnClickListener {
    final WarrantFeatureDialog stockDialog;
    final BaseStockOptionList list;
    final String stockCode;

    FinanceAnalysisClickListener2(BaseStockOptionList list, String stockCode,
                                  WarrantFeatureDialog stockDialog) {
        this.list = list;
        this.stockCode = stockCode;
        this.stockDialog = stockDialog;
    }

    @Override
    public void onClick(View view) {
        int detailReq = PublishTelegram.getInstance()
                .query("S", TelegramRequestBuilder.getInstance().buildStockQuery(this.stockCode),
                        new FinanceAnalysisCallback2(this));
        // A negative result means the query was not sent, so no callback will run. The toast text
        // is looked up from that result, and the host is cleared here instead.
        if (detailReq < 0) {
            ToastUtility.showToast(this.list.activity, this.list.getResString(detailReq));
            this.list.host.clearData();
        }
        this.stockDialog.dismiss();
    }
}
