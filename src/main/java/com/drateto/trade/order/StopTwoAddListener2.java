package com.drateto.trade.order;

import android.view.View;

class StopTwoAddListener2 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopTwoAddListener2(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.twoPriceEdit2 != null) {
            int count;
            String countString = this.fragment.twoPriceEdit2.getText().toString();
            if (countString.equals("") || countString.equals("--")) {
                count = 0;
            } else {
                count = Integer.parseInt(this.fragment.twoPriceEdit2.getText().toString());
            }
            this.fragment.twoPriceEdit2.setText(String.valueOf(count + 1));
        }
    }
}
