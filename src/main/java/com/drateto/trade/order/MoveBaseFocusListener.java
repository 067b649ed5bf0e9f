package com.drateto.trade.order;

import android.view.View;

class MoveBaseFocusListener implements View.OnFocusChangeListener {
    final FuturesOptionsStopOrder fragment;

    MoveBaseFocusListener(FuturesOptionsStopOrder fragment) {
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
