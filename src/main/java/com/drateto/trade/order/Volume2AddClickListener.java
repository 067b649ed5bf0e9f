package com.drateto.trade.order;

import android.view.View;

class Volume2AddClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    Volume2AddClickListener(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        if (this.owner.etVol2.getText() != null) {
            if (this.owner.etVol2.getText().toString().trim().equals("")) {
                this.owner.etVol2.setText("1");
                return;
            }
            int parseInt = Integer.parseInt(this.owner.etVol2.getText().toString());
            if (parseInt < 1) {
                this.owner.etVol2.setText("1");
            } else {
                this.owner.etVol2.setText(String.valueOf(parseInt + 1));
            }
        }
    }
}
