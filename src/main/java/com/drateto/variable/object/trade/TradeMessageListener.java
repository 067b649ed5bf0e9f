package com.drateto.variable.object.trade;

import android.os.Message;

/**
 * Message listener for trade-related messages.
 */
public interface TradeMessageListener {
    /**
     * Passed to TradeSessionProvider.createStockParams.
     */
    void handleMessage(Message message);
}
