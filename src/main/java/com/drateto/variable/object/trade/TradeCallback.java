package com.drateto.variable.object.trade;

/**
 * Told by the trade layer when its work for the host is finished (TradeEnvironment.setCallback).
 */
public interface TradeCallback {
    void onFinished();
}
