/*
 * Runs on the handler's thread and starts a new thread for an AdFetchRetryTask, keeping the
 * network fetch off that thread.
 */
package com.drateto.function.ads;

class AdPollRunnable implements Runnable {

    final AdPollHandler callback;

    AdPollRunnable(final AdPollHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Thread t = new Thread(new AdFetchRetryTask(this));
        t.start();
    }
}
