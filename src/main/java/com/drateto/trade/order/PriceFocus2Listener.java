package com.drateto.trade.order;

import android.view.View;

class PriceFocus2Listener implements View.OnFocusChangeListener {
    final OrderFragment2 fragment;

    PriceFocus2Listener(OrderFragment2 fragment) {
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
