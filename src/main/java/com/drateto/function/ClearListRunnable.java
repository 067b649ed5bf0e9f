/*
 * Runnable for the UI thread that calls stopRefresh with an empty string on the list fragment's
 * list view, reached through the fetch callback.
 */
package com.drateto.function;

class ClearListRunnable implements Runnable {
    final MessageListFetchCallback owner;

    ClearListRunnable(MessageListFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listView.stopRefresh("");
    }
}
