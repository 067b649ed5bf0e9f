package com.drateto.trade.order;

import android.view.View;

class MovePriceFocusListener implements View.OnFocusChangeListener {
    final FuturesOptionsStopOrder fragment;

    MovePriceFocusListener(FuturesOptionsStopOrder fragment) {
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
