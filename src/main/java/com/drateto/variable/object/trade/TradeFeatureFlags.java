package com.drateto.variable.object.trade;

/**
 * Feature flags for trade module capabilities.
 */
public interface TradeFeatureFlags {
    /**
     * The list's state that MainMenuHelper.checkAddable reads: cloud list, overseas, one-letter group id.
     */
    boolean isCloudListEnabled();
    boolean isOverseas();
    boolean isSingleLetterGroup();
}
