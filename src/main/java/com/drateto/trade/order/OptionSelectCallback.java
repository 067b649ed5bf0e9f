/*
 * Receives a picked product value, clears the order form first, then selects the product at index
 * 0 with that value.
 */
package com.drateto.trade.order;

class OptionSelectCallback implements ValueSelectListener {
    final OptionPopupClickListener2 owner;

    OptionSelectCallback(final OptionPopupClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(final String value) {
        owner.owner.resetForm();
        owner.owner.selectProduct(0, value);
    }
}
