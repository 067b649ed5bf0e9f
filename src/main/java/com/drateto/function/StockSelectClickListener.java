/*
 * Handles a click on the dialog's first button and chooses its action from the owner's openDetail
 * flag. With the flag false, it records the code in AppState and goes back. With the flag true, it
 * opens the stock popup for the code, name and mode.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.WarrantInfoDialog;

class StockSelectClickListener implements View.OnClickListener {
    final StockClickHandler owner;
    final String stockCode;
    final WarrantInfoDialog dialog;
    final String stockName;
    final String stockType;

    StockSelectClickListener(StockClickHandler owner, String code, WarrantInfoDialog dlg,
                              String stkName, String stkMode) {
        this.owner = owner;
        this.stockCode = code;
        this.dialog = dlg;
        this.stockName = stkName;
        this.stockType = stkMode;
    }

    @Override
    public void onClick(View v) {
        if (!owner.openDetail) {
            // The code and flag are stored in static AppState fields before onBackPressed runs, so
            // they are already set when the back navigation happens.
            AppState.appWidgetIdCode = stockCode;
            AppState.appWidgetShowAddCustomList = true;
            owner.activity.onBackPressed();
            dialog.dismiss();
        } else {
            STKItem item = new STKItem();
            item.code = stockCode;
            item.name = stockName;
            // marketType takes the mode string passed to bindItemActions, and the options Bundle
            // stays empty.
            item.marketType = stockType;
            Bundle options = new Bundle();

            PopupWindowHelper.showStockPopup(owner.activity, owner.eventHandler, options, item, false);
            dialog.dismiss();
        }
    }
}
