/*
 * Refreshes the drag and alert adapters after CustomStockAddedListener appends a code; it is
 * posted to the UI thread through runOnUiThread.
 */
package com.drateto.function;

class UiRefreshRunnable implements Runnable {
    final CustomStockAddedListener addedListener;

    UiRefreshRunnable(CustomStockAddedListener customStockAddedListener) {
        this.addedListener = customStockAddedListener;
    }

    @Override
    public void run() {
        this.addedListener.pickedListener.clickListener.fragment.dragAdapter.notifyDataSetChanged();
        this.addedListener.pickedListener.clickListener.fragment.alertAdapter.notifyDataSetChanged();
    }
}
