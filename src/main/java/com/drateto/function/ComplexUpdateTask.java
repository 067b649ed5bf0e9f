/*
 * Applies a freshly queried item on the UI thread. The header is redrawn first, then each of the
 * four panels receives the item before its own refresh, so every refresh draws the new data.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

class ComplexUpdateTask implements Runnable {
    final ComplexQueryCallback callback;
    final STKItem item;

    ComplexUpdateTask(ComplexQueryCallback callback, STKItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void run() {
        callback.owner.updateCodeAndTime();
        callback.owner.leftUpFragment.onItemSelected(item);
        callback.owner.leftUpFragment.refresh();
        callback.owner.leftDownFragment.onItemSelected(item);
        callback.owner.leftDownFragment.refresh();
        callback.owner.rightUpFragment.onItemSelected(item);
        callback.owner.rightUpFragment.refresh();
        callback.owner.rightDownFragment.onItemSelected(item);
        callback.owner.rightDownFragment.refresh();
    }
}
