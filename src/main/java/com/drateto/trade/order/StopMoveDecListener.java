package com.drateto.trade.order;

import android.view.View;

class StopMoveDecListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    StopMoveDecListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.movePriceEdit != null && !this.fragment.movePriceEdit.getText().toString().equals("") && !this.fragment.movePriceEdit.getText().toString().equals("--")) {
            int count = Integer.parseInt(this.fragment.movePriceEdit.getText().toString());
            this.fragment.movePriceEdit.setText(count > 1 ? String.valueOf(count - 1) : "1");
        }
    }
}
