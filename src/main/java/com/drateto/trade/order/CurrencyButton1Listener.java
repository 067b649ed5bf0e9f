/*
 * Deletes the first of three currency slots (priceEdit1, volEdit1, priceEdit2, in that order) and
 * moves any later non-empty values up so the filled slots stay packed at the front.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrencyButton1Listener implements View.OnClickListener {
    final CurrencySettingClickListener setupListener;

    CurrencyButton1Listener(CurrencySettingClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onClick(View v) {
        // Remove the first currency and shift the remaining ones up
        this.setupListener.fragment.priceEdit1.setText("");
        // With a non-empty middle slot, A,B,C becomes B,C,"" and A,B,"" becomes B,"","".
        if (!this.setupListener.fragment.volEdit1.getText().toString().equals("")) {
            this.setupListener.fragment.priceEdit1.setText(this.setupListener.fragment.volEdit1.getText().toString());
            this.setupListener.fragment.volEdit1.setText("");
            if (!this.setupListener.fragment.priceEdit2.getText().toString().equals("")) {
                this.setupListener.fragment.volEdit1.setText(this.setupListener.fragment.priceEdit2.getText().toString());
                this.setupListener.fragment.priceEdit2.setText("");
            }
        } else if (!this.setupListener.fragment.priceEdit2.getText().toString().equals("")) {
            this.setupListener.fragment.priceEdit1.setText(this.setupListener.fragment.priceEdit2.getText().toString());
            this.setupListener.fragment.priceEdit2.setText("");
        }
    }
}
