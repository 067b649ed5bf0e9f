/*
 * Runs the fragment's refreshStockInfo, reached through the push listener that posted this
 * runnable to the UI thread.
 */
package com.drateto.function;

class PushRefreshRunnable implements Runnable {
    final PushListener5 owner;

    PushRefreshRunnable(PushListener5 listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.refreshStockInfo();
    }
}
