package com.drateto.variable.object.trade;

/**
 * Feature flags for trade module capabilities.
 */
public interface TradeFeatureFlags {
    /**
     * One switch per capability: account, order and quote.
     */
    boolean isAccountEnabled();
    boolean isOrderEnabled();
    boolean isQuoteEnabled();
}
