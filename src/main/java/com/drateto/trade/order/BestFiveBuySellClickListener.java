package com.drateto.trade.order;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class BestFiveBuySellClickListener implements OnColumnClickListener {
    final OptionOrderFragment5 owner;
    BestFiveBuySellClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    /**
     * The price is filled only when the type button reads "限價" and value is not null, empty or
     * "--". item and column are ignored.
     */
    @Override
    public void onLeftClick(STKItem item, int column, String value) {
        if (owner.priceTypeButton.getText().equals("限價") && value != null && !value.equals("") && !value.equals("--")) {
            owner.priceInput.setText(value);
        }
    }

    @Override
    public void onRightClick(STKItem item, int column, String value) {
        if (owner.priceTypeButton.getText().equals("限價") && value != null && !value.equals("") && !value.equals("--")) {
            owner.priceInput.setText(value);
        }
    }
}
