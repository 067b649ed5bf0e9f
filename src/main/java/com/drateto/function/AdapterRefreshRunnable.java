package com.drateto.function;

/**
 * Posted to the UI thread after the price levels of DealVolumeFragment3 were re-sorted: it
 * redraws the list from the sorted data.
 */
class AdapterRefreshRunnable implements Runnable {
    final DealVolumeFragment3 owner;

    AdapterRefreshRunnable(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
