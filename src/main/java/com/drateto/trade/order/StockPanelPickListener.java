/*
 * Column click listener for the quote view of OptionOrderFragment2; left and right clicks run the
 * same code and copy the clicked price into priceInput, ignoring product and field.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class StockPanelPickListener implements OnColumnClickListener {
    /**
     * Copies a price picked in the quote view into the price input.
     */
    final OptionOrderFragment2 owner;

    StockPanelPickListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLeftClick(STKItem product, int field, String price) {
        // Nothing is copied before stkItem is loaded, or when the price is empty or the
        // placeholder "--"; the price type label then decides whether the copy happens.
        if (this.owner.stkItem == null || TextUtils.isEmpty(price) || price.equals("--")) {
            return;
        }
        if (this.owner.priceTypeButton.getText().equals("")) {
            this.owner.priceInput.setText(price);
        }
    }

    @Override
    public void onRightClick(STKItem product, int field, String price) {
        if (this.owner.stkItem == null || TextUtils.isEmpty(price) || price.equals("--")) {
            return;
        }
        if (this.owner.priceTypeButton.getText().equals("")) {
            this.owner.priceInput.setText(price);
        }
    }
}
