/*
 * Posted to the UI thread by message 56008 to refresh the page host's content.
 */
package com.drateto.function.ipconfig;

class UiRefreshRunnable implements Runnable {
    final AppFlowHandler handler;

    UiRefreshRunnable(AppFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.manager.host.refreshContent();
    }
}
