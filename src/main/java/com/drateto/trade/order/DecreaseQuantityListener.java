package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class DecreaseQuantityListener implements View.OnClickListener {
    /**
     * Subtracts the product step only when the product info is loaded;
     * an empty field becomes "1".
     */
    final OptionOrderFragment2 owner;

    DecreaseQuantityListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.etTouchPrice.getText() == null) {
            return;
        }
        if (this.owner.etTouchPrice.getText().toString().trim().equals("")) {
            this.owner.etTouchPrice.setText("1");
            return;
        }
        String quantity = this.owner.etTouchPrice.getText().toString();
        if (this.owner.productInfo != null) {
            quantity = this.owner.tradeUtility.addOrSubtract("-", quantity, this.owner.productInfo.step);
        }
        this.owner.etTouchPrice.setText(SecurityUtil.formatNumber(quantity));
    }
}
