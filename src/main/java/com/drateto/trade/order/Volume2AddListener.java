package com.drateto.trade.order;

import android.view.View;

/**
 * Steps the second leg quantity of the stop order page up by one lot; an empty field becomes 1.
 */
class Volume2AddListener implements View.OnClickListener {
    final FuturesOptionsStopOrder owner;

    Volume2AddListener(FuturesOptionsStopOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.etVolume2.getText() != null) {
            if (this.owner.etVolume2.getText().toString().trim().equals("")) {
                this.owner.etVolume2.setText("1");
                return;
            }
            int count = Integer.parseInt(this.owner.etVolume2.getText().toString());
            if (count < 1) {
                this.owner.etVolume2.setText("1");
            } else {
                this.owner.etVolume2.setText(String.valueOf(count + 1));
            }
        }
    }
}
