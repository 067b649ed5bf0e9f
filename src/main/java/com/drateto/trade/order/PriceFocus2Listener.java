package com.drateto.trade.order;

import android.view.View;

class PriceFocus2Listener implements View.OnFocusChangeListener {
    final FuturesOptionsStopOrder fragment;

    PriceFocus2Listener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.fragment.movePriceEdit.getText().toString().equals("--")) {
            this.fragment.movePriceEdit.setText("");
        } else if (this.fragment.movePriceEdit.getText().toString().equals("")) {
            this.fragment.movePriceEdit.setText("--");
        }
    }
}
