/*
 * Clears only the third currency field of the setup dialog, leaving the first and second
 * untouched.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrThirdClearClickListener implements View.OnClickListener {
    final CurrencySetupClickListener2 setupDialog;

    CurrThirdClearClickListener(CurrencySetupClickListener2 setupDialog) {
        this.setupDialog = setupDialog;
    }

    @Override
    public void onClick(View v) {
        setupDialog.orderPage.amountInputView.setText("");

    }
}
