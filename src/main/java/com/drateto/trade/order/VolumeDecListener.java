package com.drateto.trade.order;

import android.view.View;

/**
 * Steps the quantity of the stop order page down by one lot; an empty field becomes 1.
 */
class VolumeDecListener implements View.OnClickListener {
    final FuturesOptionsStopOrder owner;

    VolumeDecListener(FuturesOptionsStopOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.quantityInput.getText() != null) {
            if (this.owner.quantityInput.getText().toString().trim().equals("")) {
                this.owner.quantityInput.setText("1");
                return;
            }
            int count = Integer.parseInt(this.owner.quantityInput.getText().toString());
            if (count <= 1) {
                this.owner.quantityInput.setText("1");
            } else {
                this.owner.quantityInput.setText(String.valueOf(count - 1));
            }
        }
    }
}
