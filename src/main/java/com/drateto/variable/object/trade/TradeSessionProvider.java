/*
 * Session contract: open a session for an account, create a MyStockStore that reports to a
 * TradeMessageListener, and log events.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;

/**
 * Session operations for trade module features.
 */
public interface TradeSessionProvider {
    void openSession(String sessionId, String accountId, Activity activity);
    MyStockStore createStockParams(TradeMessageListener listener);
    void logEvent(String eventName, int eventType, String extra);
}
