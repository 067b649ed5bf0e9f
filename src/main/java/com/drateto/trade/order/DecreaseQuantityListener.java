/*
 * Click listener that steps the value in touchPriceEdit down by passing the "-" operator, the
 * current text and orderInfo.name to tradeUtility.addOrSubtract, then writes the result back
 * through SecurityUtil.formatNumber.
 */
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
        // A null text leaves the field untouched.
        if (this.owner.touchPriceEdit.getText() == null) {
            return;
        }
        if (this.owner.touchPriceEdit.getText().toString().trim().equals("")) {
            this.owner.touchPriceEdit.setText("1");
            return;
        }
        String quantity = this.owner.touchPriceEdit.getText().toString();
        // With orderInfo still null the value is not stepped, only passed through formatNumber.
        if (this.owner.orderInfo != null) {
            quantity = this.owner.tradeUtility.addOrSubtract("-", quantity, this.owner.orderInfo.name);
        }
        this.owner.touchPriceEdit.setText(SecurityUtil.formatNumber(quantity));
    }
}
