package com.drateto.trade.order;

import android.view.View;

class StopTwoDecListener2 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopTwoDecListener2(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.twoPriceEdit2 != null && !this.fragment.twoPriceEdit2.getText().toString().equals("") && !this.fragment.twoPriceEdit2.getText().toString().equals("--")) {
            int count = Integer.parseInt(this.fragment.twoPriceEdit2.getText().toString());
            this.fragment.twoPriceEdit2.setText(count > 1 ? String.valueOf(count - 1) : "1");
        }
    }
}
