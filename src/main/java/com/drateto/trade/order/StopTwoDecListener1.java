package com.drateto.trade.order;

import android.view.View;

class StopTwoDecListener1 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopTwoDecListener1(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.twoPriceEdit1 != null && !this.fragment.twoPriceEdit1.getText().toString().equals("") && !this.fragment.twoPriceEdit1.getText().toString().equals("--")) {
            int count = Integer.parseInt(this.fragment.twoPriceEdit1.getText().toString());
            this.fragment.twoPriceEdit1.setText(count > 1 ? String.valueOf(count - 1) : "1");
        }
    }
}
