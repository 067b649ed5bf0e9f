/*
 * Starts the option detail path from the feature dialog. When the gate passes, it queries the
 * stock and hands the reply to OptionDetailCallback; otherwise it shows the order dialog. The
 * feature dialog is dismissed either way.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.WarrantFeatureDialog;

class OptionDetailClickListener implements View.OnClickListener {
    final WarrantFeatureDialog stockDialog;
    final BaseStockOptionList list;
    final String stockCode;

    OptionDetailClickListener(BaseStockOptionList list, String stockCode,
                              WarrantFeatureDialog stockDialog) {
        this.list = list;
        this.stockCode = stockCode;
        this.stockDialog = stockDialog;
    }

    @Override
    public void onClick(View view) {
        // Proceeds only when online. For product type 100003 it also needs demo mode, while every
        // other product type needs just the online check.
        if (AppState.isOnline
                && (AppState.productType != 100003 || AppState.isDemoMode)) {
            int detailReq = PublishTelegram.getInstance()
                    .query("S", TelegramRequestBuilder.getInstance().buildStockQuery(this.stockCode),
                            new OptionDetailCallback(this));
            // A negative result means nothing was sent and no callback will follow, so the error
            // is shown and the host is cleared here.
            if (detailReq < 0) {
                ToastUtility.showToast(this.list.activity, this.list.getResString(detailReq));
                this.list.host.clearData();
            }
        } else {
            AppHelper.showOrderDialog(this.list.activity);
        }
        this.stockDialog.dismiss();
    }
}
