/*
 * Makes the offer fragment's page-down button focusable again, which clearFocus can turn off, and
 * focuses it.
 */
package com.drateto.function;

class FocusPageDownRunner implements Runnable {
    final StockOfferFragment outer;

    FocusPageDownRunner(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.pageDownButton.setFocusable(true);
        outer.pageDownButton.requestFocus();
    }
}
