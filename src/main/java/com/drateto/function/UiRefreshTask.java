/*
 * Runnable that PushListener2 posts to the UI thread, so refreshStockInfo runs there after a push
 * has been merged.
 */
package com.drateto.function;

class UiRefreshTask implements Runnable {
    final PushListener2 host;

    UiRefreshTask(PushListener2 pushListener) {
        host = pushListener;
    }

    @Override
    public void run() {
        host.host.refreshStockInfo();
    }
}
