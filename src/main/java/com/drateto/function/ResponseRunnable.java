/*
 * Delivers one pushed StatusEvent to the fragment reached through its listener by calling
 * onResponse when run.
 */
package com.drateto.function;

import com.drateto.network.StatusEvent;

class ResponseRunnable implements Runnable {
    final StatusEvent response;
    final FragmentResponseListener bridge;


    ResponseRunnable(FragmentResponseListener baseFragmentPushListener, StatusEvent statusEvent) {
        this.bridge = baseFragmentPushListener;
        this.response = statusEvent;
    }

    @Override
    public void run() {
        this.bridge.fragment.onResponse(this.response);
    }
}
