package com.drateto.trade.setup;

/**
 * Callback interface for when a setup action is complete (cancel or save).
 */
public interface DoneCallback {
    /**
     * Called after the setup window is dismissed by either button.
     */
    void onFinished();
}
