package com.drateto.variable.object;

/**
 * Process-wide switches of the quote side.
 */
public class FeatureFlags {
    /** True opens the overseas futures order page ("EO_Order_Future") instead of "EO_Order". */
    public static boolean useEoFutureOrder;
}
