package com.drateto.trade.order;

import android.view.View;

class Count3FocusListener implements View.OnFocusChangeListener {
    final FuturesOptionsStopOrder fragment;

    Count3FocusListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.fragment.moveBaseEdit.getText().toString().equals("--")) {
            this.fragment.moveBaseEdit.setText("");
        } else if (this.fragment.moveBaseEdit.getText().toString().equals("")) {
            this.fragment.moveBaseEdit.setText("--");
        }
    }
}
