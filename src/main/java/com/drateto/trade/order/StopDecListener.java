package com.drateto.trade.order;

import android.view.View;

class StopDecListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopDecListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.futurePriceEdit != null && !this.fragment.futurePriceEdit.getText().toString().equals("") && !this.fragment.futurePriceEdit.getText().toString().equals("--")) {
            int count = Integer.parseInt(this.fragment.futurePriceEdit.getText().toString());
            this.fragment.futurePriceEdit.setText(count > 1 ? String.valueOf(count - 1) : "1");
        }
    }
}
