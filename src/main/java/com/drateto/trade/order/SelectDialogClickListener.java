/*
 * Opens the price-type menu for the current mode and hands the chosen position to
 * SelectItemClickListener, which dismisses the dialog through page.alertDialog.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Shows the option menu that fits the current trading mode.
 */
class SelectDialogClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 page;

    SelectDialogClickListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onClick(View v) {
        // The all-types list is used when the N-price flag is set; otherwise the limit-only list
        // when marketFlag is empty, and the limit-plus-market list when it is not.
        String[] dialogItems = page.tpParameters.isNPriceFlag() ?
                page.priceTypesAll :
                page.marketFlag.equals("") ?
                        page.priceTypesLimitOnly :
                        page.priceTypesLimitMarket;

        // 建構選單
        page.alertDialog = DialogUtils.createMenuDialogFromItems(
                page.activity,
                dialogItems,
                page.accInfo.getMessage("MSG_FUNC"),
                false,
                new SelectItemClickListener(this));
        page.alertDialog.show();
    }

}
