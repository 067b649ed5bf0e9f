package com.drateto.trade.order;

import android.view.View;

class AmountIncreaseListener implements View.OnClickListener {
    final OrderFragment2 fragment;

    AmountIncreaseListener(OrderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.secondVolumeEdit.getText() != null) {
            if (this.fragment.secondVolumeEdit.getText().toString().trim().equals("")) {
                this.fragment.secondVolumeEdit.setText("1");
                return;
            }
            int amount = Integer.parseInt(this.fragment.secondVolumeEdit.getText().toString());
            if (amount < 1) {
                this.fragment.secondVolumeEdit.setText("1");
                return;
            }
            this.fragment.secondVolumeEdit.setText(String.valueOf(amount + 1));
        }
    }
}
