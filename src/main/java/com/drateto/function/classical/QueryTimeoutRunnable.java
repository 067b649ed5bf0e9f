/*
 * Runs on the UI thread after a failed query response to hide the owner's delay hint.
 */
package com.drateto.function.classical;

class QueryTimeoutRunnable implements Runnable {
    private final QueryResponseListener listener;

    QueryTimeoutRunnable(QueryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.setDelayHintVisible(false);
    }
}
