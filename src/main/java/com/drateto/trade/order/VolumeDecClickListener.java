package com.drateto.trade.order;

import android.view.View;

class VolumeDecClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    VolumeDecClickListener(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        if (this.owner.quantityInput.getText() != null) {
            if (this.owner.quantityInput.getText().toString().trim().equals("")) {
                this.owner.quantityInput.setText("1");
                return;
            }
            int parseInt = Integer.parseInt(this.owner.quantityInput.getText().toString());
            if (parseInt <= 1) {
                this.owner.quantityInput.setText("1");
            } else {
                this.owner.quantityInput.setText(String.valueOf(parseInt - 1));
            }
        }
    }
}
