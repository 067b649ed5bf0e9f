package com.drateto.trade.order;

import android.view.View;

class BaseMoveDecListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    BaseMoveDecListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.moveBaseEdit != null && !this.fragment.moveBaseEdit.getText().toString().equals("") && !this.fragment.moveBaseEdit.getText().toString().equals("--")) {
            int count = Integer.parseInt(this.fragment.moveBaseEdit.getText().toString());
            this.fragment.moveBaseEdit.setText(count > 1 ? String.valueOf(count - 1) : "1");
        }
    }
}
