package com.drateto.variable.object.trade;

import com.drateto.network.Callback;

import android.content.Context;

import java.util.HashMap;

/**
 * Trade-module environment configuration.
 * Held in TradeRegistry.
 */
public interface TradeEnvironment {
    /**
     * The default implementation ignores the context and callback, reports a -1 timeout and
     * returns null extra params.
     */
    void initialize(Context context);
    int getTimeoutSeconds();
    boolean isProduction();
    boolean isDebugMode();
    HashMap<String, String> getExtraParams();
    void setCallback(TradeCallback callback);

    // Members the quote side calls (MainActivity, AppHelper, LoginController)
    int getConnectType();
    boolean isReconnect();
    boolean isSkipMainMenu();
    /** The job LoginController hands to NetworkManager.submit after login. */
    Callback getCurrent();
}
