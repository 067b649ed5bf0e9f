package com.drateto.trade.order;

import android.view.View;

class BaseMoveAddListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    BaseMoveAddListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.moveBaseEdit != null) {
            int count;
            String countString = this.fragment.moveBaseEdit.getText().toString();
            if (countString.equals("") || countString.equals("--")) {
                count = 0;
            } else {
                count = Integer.parseInt(this.fragment.moveBaseEdit.getText().toString());
            }
            this.fragment.moveBaseEdit.setText(String.valueOf(count + 1));
        }
    }
}
