/*
 * Runs the fragment's refreshStockInfo when posted, for callers that need a Runnable.
 */
package com.drateto.function;

class UpdateRunnable implements Runnable{
    final RtDiagramFragment2 owner;

    UpdateRunnable(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshStockInfo();
    }
}
