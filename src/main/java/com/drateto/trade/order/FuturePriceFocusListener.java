package com.drateto.trade.order;

import android.view.View;

class FuturePriceFocusListener implements View.OnFocusChangeListener {
    final FuturesOptionsStopOrder fragment;

    FuturePriceFocusListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.fragment.futurePriceEdit.getText().toString().equals("--")) {
            this.fragment.futurePriceEdit.setText("");
        } else if (this.fragment.futurePriceEdit.getText().toString().equals("")) {
            this.fragment.futurePriceEdit.setText("--");
        }
    }
}
