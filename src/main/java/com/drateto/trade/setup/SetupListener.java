/*
 * Two-outcome callback, success or failure, for a setup step.
 */
package com.drateto.trade.setup;

public interface SetupListener {
    public void onSuccess();

    public void onFailure();
}
