/*
 * Positive-button handler of the currency setup dialog: it copies the three input fields back to
 * the page through setCurrencyShow with slots 0, 1 and 2, then closes the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CurrSetupConfirmListener implements DialogInterface.OnClickListener {
    final CurrencySetupClickListener2 setupDialog;

    CurrSetupConfirmListener(CurrencySetupClickListener2 setupDialog) {
        this.setupDialog = setupDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Slot 0 is written only when the first field is non-empty, while slots 1 and 2 are
        // written even when empty.
        if (setupDialog.orderPage.priceInputView.getText().toString().length() > 0) {
            setupDialog.orderPage.setCurrencyShow(0, setupDialog.orderPage.priceInputView.getText().toString());
        }
        setupDialog.orderPage.setCurrencyShow(1, setupDialog.orderPage.volumeInputView.getText().toString());
        setupDialog.orderPage.setCurrencyShow(2, setupDialog.orderPage.amountInputView.getText().toString());
        dialog.dismiss();
    }
}
