/*
 * Runnable that empties the fifth order fragment's price input, if that field exists, and then
 * applies product index 0 on the same fragment.
 */
package com.drateto.trade.order;

class ClearInputRunnableTwo implements Runnable {
    final OptionOrderFragment5 owner;

    ClearInputRunnableTwo(final OptionOrderFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.priceInput != null) {
            owner.priceInput.setText("");
        }
        owner.applyProductIndex(0);
    }
}
