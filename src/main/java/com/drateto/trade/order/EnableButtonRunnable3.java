/*
 * Runnable that re-enables the order fragment's confirm button each time it runs.
 */
package com.drateto.trade.order;

class EnableButtonRunnable3 implements Runnable {

    final AbstractOrderFragment screen;

    EnableButtonRunnable3(AbstractOrderFragment screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.confirmButton.setEnabled(true);
    }
}
