/*
 * Clears the second currency field, moves the third field's value into it and empties the third,
 * so price "A", volume "B", amount "C" become "A", "C", "".
 */
package com.drateto.trade.order;

import android.view.View;

class CurrSecondShiftClickListener implements View.OnClickListener {
    final CurrencySetupClickListener2 setupDialog;

    CurrSecondShiftClickListener(CurrencySetupClickListener2 setupDialog) {
        this.setupDialog = setupDialog;
    }

    @Override
    public void onClick(View v) {
        setupDialog.orderPage.volumeInputView.setText("");
        if (!setupDialog.orderPage.amountInputView.getText().toString().equals("")) {
            setupDialog.orderPage.volumeInputView.setText(setupDialog.orderPage.amountInputView.getText().toString());
        }
        setupDialog.orderPage.amountInputView.setText("");

    }
}
