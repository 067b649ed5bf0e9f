/*
 * Click handler on a warrant feature dialog: it loads a fixed five-entry order array for the stock
 * code into the primary order page, switches to tab 0 and closes the dialog.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.WarrantFeatureDialog;

class SellConfirmClickListener implements View.OnClickListener {
    final String code;
    final NewOrderFrame frame;
    final WarrantFeatureDialog dialog;

    SellConfirmClickListener(NewOrderFrame newOrderFrame, String code, WarrantFeatureDialog warrantFeatureDialog) {
        this.frame = newOrderFrame;
        this.code = code;
        this.dialog = warrantFeatureDialog;
    }

    @Override
    public void onClick(View v) {
        // Differs from BuyConfirmClickListener only in the last entry, "S" instead of "B".
        String[] sellTestData = new String[]{this.code, "", "1000", "C", "S"};
        this.frame.primaryPage.loadOrderData(sellTestData);
        this.frame.switchToTab(0);
        this.dialog.dismiss();
    }
}
