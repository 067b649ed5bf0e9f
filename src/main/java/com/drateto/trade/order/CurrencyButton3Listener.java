/*
 * Deletes the third currency slot (priceEdit2) by clearing its text, leaving the first two slots
 * unchanged.
 */
package com.drateto.trade.order;

import android.view.View;

class CurrencyButton3Listener implements View.OnClickListener {
    final CurrencySettingClickListener setupListener;

    CurrencyButton3Listener(CurrencySettingClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onClick(View v) {
        this.setupListener.fragment.priceEdit2.setText("");
    }
}
