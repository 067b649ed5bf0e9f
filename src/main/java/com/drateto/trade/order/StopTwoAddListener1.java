package com.drateto.trade.order;

import android.view.View;

class StopTwoAddListener1 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopTwoAddListener1(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.twoPriceEdit1 != null) {
            int count;
            String countString = this.fragment.twoPriceEdit1.getText().toString();
            if (countString.equals("") || countString.equals("--")) {
                count = 0;
            } else {
                count = Integer.parseInt(this.fragment.twoPriceEdit1.getText().toString());
            }
            this.fragment.twoPriceEdit1.setText(String.valueOf(count + 1));
        }
    }
}
