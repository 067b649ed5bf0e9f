/*
 * Handles a click on the dialog's fourth button by sending a stock query for the clicked code.
 * FinanceAnalysisCallback takes the reply and reads owner and stockCode back from this object.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.WarrantInfoDialog;

class FinanceAnalysisClickListener implements View.OnClickListener {
    final StockClickHandler owner;
    final String stockCode;
    final WarrantInfoDialog dialog;

    FinanceAnalysisClickListener(StockClickHandler owner, String code, WarrantInfoDialog dlg) {
        this.owner = owner;
        this.stockCode = code;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        int result = owner.publisher.query(
                "S",
                owner.telegramSession.buildStockQuery(stockCode),
                new FinanceAnalysisCallback(this));
        // Only a negative result, such as -1, shows an error toast, and zero or positive leaves
        // the outcome to the callback. The dialog is dismissed either way.
        if (result < 0)
            ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage((Context) owner.activity, result));
        dialog.dismiss();
    }
}
