/*
 * Clears the first currency field and shifts the remaining non-empty values up one slot, so the
 * three fields stay packed from the front.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrFirstClearClickListener implements View.OnClickListener {
    final CurrencySetupClickListener2 setupDialog;

    CurrFirstClearClickListener(CurrencySetupClickListener2 setupDialog) {
        this.setupDialog = setupDialog;
    }

    @Override
    public void onClick(View v) {
        setupDialog.orderPage.priceInputView.setText("");
        // Example: price "A", volume "B", amount "C" become "B", "C", ""; with volume empty, price
        // "A" and amount "C" become "C", "", "".
        if (!setupDialog.orderPage.volumeInputView.getText().toString().equals("")) {
            setupDialog.orderPage.priceInputView.setText(setupDialog.orderPage.volumeInputView.getText().toString());
            setupDialog.orderPage.volumeInputView.setText("");
            if (!setupDialog.orderPage.amountInputView.getText().toString().equals("")) {
                setupDialog.orderPage.volumeInputView.setText(setupDialog.orderPage.amountInputView.getText().toString());
                setupDialog.orderPage.amountInputView.setText("");
            }
        } else {
            if (!setupDialog.orderPage.amountInputView.getText().toString().equals("")) {
                setupDialog.orderPage.priceInputView.setText(setupDialog.orderPage.amountInputView.getText().toString());
                setupDialog.orderPage.amountInputView.setText("");
            }
        }
    }
}
