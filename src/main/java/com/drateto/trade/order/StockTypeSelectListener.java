/*
 * Handles a value picked in the popup opened by PopupOpenListener. It resets the form, then passes
 * 0 and the value to OptionOrderFragment5.access$4400.
 */
package com.drateto.trade.order;

class StockTypeSelectListener implements ValueSelectListener {
    final PopupOpenListener owner;
    StockTypeSelectListener(PopupOpenListener owner) { this.owner = owner; }

    @Override
    public void onValueSelected(String value) {
        owner.owner.resetForm();
        OptionOrderFragment5.access$4400(owner.owner, 0, value);
    }
}
