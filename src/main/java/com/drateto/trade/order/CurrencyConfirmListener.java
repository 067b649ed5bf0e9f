/*
 * Applies the three edited currency slots to the fragment's three currency labels and then closes
 * the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CurrencyConfirmListener implements DialogInterface.OnClickListener {
    final CurrencySettingClickListener setupListener;

    CurrencyConfirmListener(CurrencySettingClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first label is overwritten only by a non-empty value, so clearing slot one keeps its
        // previous text.
        if (this.setupListener.fragment.priceEdit1.getText().toString().length() > 0) {
            this.setupListener.fragment.currencyText1.setText(this.setupListener.fragment.priceEdit1.getText().toString());
        }
        // The second and third labels are copied as they are, so an empty slot blanks its label.
        this.setupListener.fragment.currencyText2.setText(this.setupListener.fragment.volEdit1.getText().toString());
        this.setupListener.fragment.currencyText3.setText(this.setupListener.fragment.priceEdit2.getText().toString());
        dialog.dismiss();
    }
}
