/*
 * Receives identification outcomes and, on the Spass path, ready and sensor-touch events.
 */
package com.drateto.trade.setup;

public interface IdentifyCallback {
    public void onSuccess();

    public void onFailure();

    public void onCancel();

    public void onReady();

    public void onStarted();
}
