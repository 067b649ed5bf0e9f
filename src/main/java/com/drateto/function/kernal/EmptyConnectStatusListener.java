/*
 * Its onDone has an empty body, so status callbacks routed here cause no UI or state change.
 */
package com.drateto.function.kernal;

import com.drateto.network.Callback;

/**
 * Callback that ignores connection status changes.
 */
class EmptyConnectStatusListener implements Callback {
    final MainActivity activity;

    EmptyConnectStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
    }
}
