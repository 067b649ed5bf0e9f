package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class TouchPriceIncreaseListener implements View.OnClickListener {
    final OptionOrderFragment owner;

    TouchPriceIncreaseListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.touchPriceEdit.getText() != null) {
            if (owner.touchPriceEdit.getText().toString().trim().equals("")) {
                owner.touchPriceEdit.setText("1");
                return;
            }
            String lastInputPrice = owner.touchPriceEdit.getText().toString();
            if (owner.orderInfo != null) {
                lastInputPrice = owner.tradeUtility.addOrSubtract("+", lastInputPrice, owner.orderInfo.name);
            }
            owner.touchPriceEdit.setText(SecurityUtil.formatPrice(lastInputPrice));
        }
    }
}
