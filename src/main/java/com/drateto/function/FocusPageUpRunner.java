/*
 * Makes the offer fragment's page-up button focusable again, which clearFocus can turn off, and
 * focuses it.
 */
package com.drateto.function;

class FocusPageUpRunner implements Runnable {
    final StockOfferFragment outer;

    FocusPageUpRunner(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.pageUpButton.setFocusable(true);
        outer.pageUpButton.requestFocus();
    }
}
