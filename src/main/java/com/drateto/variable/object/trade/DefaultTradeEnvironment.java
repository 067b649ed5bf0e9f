/*
 * Trade environment that does nothing: initialize and setCallback are empty, and every query
 * returns a fixed value.
 */
package com.drateto.variable.object.trade;

import com.drateto.network.Callback;

import android.content.Context;

import java.util.HashMap;

/**
 * Default no-op implementation of TradeEnvironment.
 */
public class DefaultTradeEnvironment implements TradeEnvironment {

    @Override
    public void initialize(Context context) {
        // No-op: default environment does nothing
    }

    @Override
    public int getTimeoutSeconds() { return -1; }

    @Override
    public boolean isProduction() { return false; }

    @Override
    public boolean isDebugMode() { return false; }

    /**
     * Returns null, not an empty map, so callers must check before reading entries.
     */
    @Override
    public HashMap<String, String> getExtraParams() { return null; }

    @Override
    public void setCallback(TradeCallback callback) {
        // No-op: no callback mechanism in default implementation
    }

    @Override public int getConnectType() { return 0; }
    @Override public boolean isReconnect() { return false; }
    @Override public boolean isSkipMainMenu() { return false; }
    /**
     * Returns null, so callers must expect no job to be available.
     */
    @Override public Callback getCurrent() { return null; }
}
