/*
 * Resets the warrant list to its first row with zero offset, run on the UI thread by the right
 * sub-tab listener.
 */
package com.drateto.function.financelist;

class WarrantRightScrollRunnable implements Runnable {
    final WarrantRightClickListener owner;

    WarrantRightScrollRunnable(WarrantRightClickListener view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.owner.warrantList.setSelectionFromTop(0, 0);
    }
}
