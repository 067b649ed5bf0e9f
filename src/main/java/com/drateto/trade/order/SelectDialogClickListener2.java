/*
 * Opens a menu of price types titled with the account's MSG_FUNC message. The list shown depends
 * first on the N-price flag in the trading parameters, then on marketPriceFlag.
 * SelectDialogItemClickListener handles the pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class SelectDialogClickListener2 implements View.OnClickListener {

    final FuturesOrderFragment3 screen;

    SelectDialogClickListener2(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        String popItems[];

        // The N-price flag takes precedence. When it is set, priceTypeNames is shown whatever
        // marketPriceFlag holds.
        if (screen.tpParameters.isNPriceFlag()) {
            popItems = screen.priceTypeNames;
        } else if (screen.marketPriceFlag.equals("")) {
            popItems = screen.limitPriceNames;
        } else {
            popItems = screen.limitMarketPriceNames;
        }

        String title = screen.accInfo.getMessage("MSG_FUNC");
        screen.alertDialog = DialogUtils.createMenuDialogFromItems(screen.activity, popItems, title, false, new SelectDialogItemClickListener(this));

        screen.alertDialog.show();
    }
}
