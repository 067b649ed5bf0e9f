/*
 * Runnable run on the UI thread after a list request closes, calling stopRefresh with an empty
 * string on the list view.
 */
package com.drateto.function;

class RefreshListRunnable implements Runnable {
    final MessageListFetchCallback owner;

    RefreshListRunnable(MessageListFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listView.stopRefresh("");
    }
}
