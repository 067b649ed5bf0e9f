/*
 * Click handler on a warrant feature dialog: it loads a fixed five-entry order array for the
 * dialog's stock code into the primary order page, switches the frame to tab 0 and closes the
 * dialog.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.WarrantFeatureDialog;

class BuyConfirmClickListener implements View.OnClickListener {
    final String code;
    final NewOrderFrame frame;
    final WarrantFeatureDialog dialog;

    BuyConfirmClickListener(NewOrderFrame newOrderFrame, String code, WarrantFeatureDialog warrantFeatureDialog) {
        this.frame = newOrderFrame;
        this.code = code;
        this.dialog = warrantFeatureDialog;
    }

    @Override
    public void onClick(View v) {
        // Same array as in SellConfirmClickListener except the last entry, which is "B" here and
        // "S" there.
        String[] buyTestData = new String[]{this.code, "", "1000", "C", "B"};
        this.frame.primaryPage.loadOrderData(buyTestData);
        this.frame.switchToTab(0);
        this.dialog.dismiss();
    }
}
