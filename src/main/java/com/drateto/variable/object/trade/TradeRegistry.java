/*
 * Static, mutable slots for the active trade implementations. Each is null until assigned, and
 * DefaultOrderActionHandler needs settings to be set first.
 */
package com.drateto.variable.object.trade;

/**
 * Central registry for trade implementations.
 */
public class TradeRegistry {
    public static TradeSettings settings;
    public static TradeFragmentProvider fragmentProvider;
    public static TradeEnvironment environment;
    public static TradeHostCallbacks hostCallbacks;
    public static OrderActionHandler orderHandler;
    public static TradePlugin plugin;
}
