/*
 * Wraps the owner adapter's notifyDataSetChanged in a Runnable so the refresh can be posted as a
 * task.
 */
package com.drateto.function;

class NotifyAdapterRunnable implements Runnable {
    final DealVolumeFragment owner;

    NotifyAdapterRunnable(DealVolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listAdapter.notifyDataSetChanged();
    }
}
