/*
 * Deletes the second currency slot (volEdit1) by moving the third slot's text into it and then
 * clearing the third, so A,B,C becomes A,C,"" and A,B,"" becomes A,"","".
 */
package com.drateto.trade.order;

import android.view.View;

class CurrencyButton2Listener implements View.OnClickListener {
    final CurrencySettingClickListener setupListener;

    CurrencyButton2Listener(CurrencySettingClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onClick(View v) {
        this.setupListener.fragment.volEdit1.setText("");
        if (!this.setupListener.fragment.priceEdit2.equals("")) {
            this.setupListener.fragment.volEdit1.setText(this.setupListener.fragment.priceEdit2.getText().toString());
        }
        this.setupListener.fragment.priceEdit2.setText("");
    }
}
