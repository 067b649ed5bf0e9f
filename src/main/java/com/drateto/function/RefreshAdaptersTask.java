/*
 * Runs on the UI thread after a stock is added, telling both edit-page adapters to redraw from the
 * grown item list.
 */
package com.drateto.function;

// on item added event - refresh
class RefreshAdaptersTask implements Runnable {
    final AddCustomCallback owner;

    RefreshAdaptersTask(AddCustomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.dragAdapter.notifyDataSetChanged();
        owner.owner.owner.alertAdapter.notifyDataSetChanged();
    }
}
