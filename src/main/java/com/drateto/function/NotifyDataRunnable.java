/*
 * Rebinds every row of the fragment's adapter; MessageCallback2 runs it on the UI thread for
 * message 8.
 */
package com.drateto.function;

class NotifyDataRunnable implements Runnable {
    private final MessageCallback2 callback;

    NotifyDataRunnable(MessageCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
