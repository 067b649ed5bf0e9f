package com.drateto.trade.order;

import android.view.View;

class StopMoveAddListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopMoveAddListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.movePriceEdit != null) {
            int count;
            String countString = this.fragment.movePriceEdit.getText().toString();
            if (countString.equals("") || countString.equals("--")) {
                count = 0;
            } else {
                count = Integer.parseInt(this.fragment.movePriceEdit.getText().toString());
            }
            this.fragment.movePriceEdit.setText(String.valueOf(count + 1));
        }
    }
}
