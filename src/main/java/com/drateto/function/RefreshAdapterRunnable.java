/*
 * Runnable that tells the owner's list adapter its data changed, so the list rebinds its visible
 * rows.
 */
package com.drateto.function;

class RefreshAdapterRunnable implements Runnable {
    final DealVolumeFragment owner;

    RefreshAdapterRunnable(DealVolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listAdapter.notifyDataSetChanged();
    }
}
