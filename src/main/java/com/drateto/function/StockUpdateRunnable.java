/*
 * Runs on the UI thread after a query reply. It redraws the fragment's header from the list, then
 * gives the merged item to both child fragments and refreshes each. upFragment and centerFragment
 * must already be set.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

class StockUpdateRunnable implements Runnable {
    final StockQueryCallback2 owner;
    final STKItem item;

    StockUpdateRunnable(StockQueryCallback2 callback, STKItem item2) {
        this.owner = callback;
        this.item = item2;
    }

    @Override
    public void run() {
        owner.owner.refreshHeaderText();
        owner.owner.upFragment.onItemSelected(this.item);
        owner.owner.upFragment.refresh();
        owner.owner.centerFragment.onItemSelected(this.item);
        owner.owner.centerFragment.refresh();
    }
}
