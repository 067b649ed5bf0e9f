package com.drateto.trade.order;

import android.view.View;

class StopAddListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopAddListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.futurePriceEdit != null) {
            int count;
            String countString = this.fragment.futurePriceEdit.getText().toString();
            if (countString.equals("") || countString.equals("--")) {
                count = 0;
            } else {
                count = Integer.parseInt(this.fragment.futurePriceEdit.getText().toString());
            }
            this.fragment.futurePriceEdit.setText(String.valueOf(count + 1));
        }
    }
}
