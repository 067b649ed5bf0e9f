package com.drateto.trade.order;

import android.view.View;

class VolDecClickListener implements View.OnClickListener {
    final OrderFragment3 fragment;

    VolDecClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tmp = 0;
        if (this.fragment.quantityInput.getText() != null) {
            if (this.fragment.stockInfo == null) {
                if (this.fragment.quantityInput.getText().toString().trim().equals("")) {
                    this.fragment.quantityInput.setText("1");
                    return;
                }
                try {
                    tmp = Integer.parseInt(this.fragment.quantityInput.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (tmp <= 1) {
                    this.fragment.quantityInput.setText("1");
                } else {
                    this.fragment.quantityInput.setText(String.valueOf(tmp - 1));
                }
            } else if (this.fragment.quantityInput.getText().toString().trim().equals("")) {
                this.fragment.quantityInput.setText(this.fragment.stockInfo.minQty);
            } else {
                try {
                    tmp = Integer.parseInt(this.fragment.quantityInput.getText().toString());
                } catch (NumberFormatException e2) {
                }
                if (tmp <= Integer.parseInt(this.fragment.stockInfo.minQty)) {
                    this.fragment.quantityInput.setText(this.fragment.stockInfo.minQty);
                } else {
                    this.fragment.quantityInput.setText(String.valueOf(tmp - Integer.parseInt(this.fragment.stockInfo.minQty)));
                }
            }
        }
    }
}
