/*
 * Empties the fragment's price input when run, for code that posts it as a Runnable.
 */
package com.drateto.trade.order;

class ClearPriceRunnable implements Runnable {
    final FuturesOptionsTouchFragment owner;

    ClearPriceRunnable(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If priceInput is null, the run does nothing.
        if (this.owner.priceInput != null) {
            this.owner.priceInput.setText("");
        }
    }
}
