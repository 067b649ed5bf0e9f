/*
 * When run, asks the held stock view to lay itself out again and posts a redraw request for it.
 */
package com.drateto.widget;

class LayoutRefreshRunnable implements Runnable {
    final AfterMarketSecuritiesStock stock;
    LayoutRefreshRunnable(AfterMarketSecuritiesStock stock){
        this.stock = stock;
    }

    @Override
    public void run() {
        stock.requestLayout();
        stock.postInvalidate();
    }
}
