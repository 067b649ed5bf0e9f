package com.drateto.trade.order;

/** Clears the price input field and reloads order data */
class ClearInputRunnable implements Runnable {
    final OptionOrderFragment4 owner;

    ClearInputRunnable(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The field may not exist yet; the reload runs either way.
        if (owner.priceInput != null) {
            owner.priceInput.setText("");
        }
        owner.loadOrderData(0);
    }
}
