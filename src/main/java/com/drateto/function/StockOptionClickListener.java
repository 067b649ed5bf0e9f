/*
 * Handles a click on the dialog's third button by sending a stock query for the clicked code.
 * TrendAnalysisCallback takes the reply and reads owner and stockCode from this object.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.WarrantInfoDialog;

class StockOptionClickListener implements View.OnClickListener {
    final StockClickHandler owner;
    final String stockCode;
    final WarrantInfoDialog dialog;

    StockOptionClickListener(StockClickHandler owner, String code, WarrantInfoDialog dlg) {
        this.owner = owner;
        this.stockCode = code;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        int result = owner.publisher.query(
                "S",
                owner.telegramSession.buildStockQuery(stockCode),
                new TrendAnalysisCallback(this));
        // Only a negative result shows an error toast, and the dialog closes whether or not the
        // query was sent.
        if (result < 0)
            ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage((Context) owner.activity, result));
        dialog.dismiss();
    }
}
