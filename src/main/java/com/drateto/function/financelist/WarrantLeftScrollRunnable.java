/*
 * Scrolls the warrant list back to its first row with zero offset, posted to the UI thread.
 */
package com.drateto.function.financelist;

class WarrantLeftScrollRunnable implements Runnable {
    final WarrantLeftClickListener owner;

    WarrantLeftScrollRunnable(WarrantLeftClickListener view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.owner.warrantList.setSelectionFromTop(0, 0);
    }
}
