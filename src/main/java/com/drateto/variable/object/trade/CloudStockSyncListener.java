package com.drateto.variable.object.trade;

/**
 * The listener that CloudStockSync.setListener takes; it declares no methods of its own.
 */
public interface CloudStockSyncListener {
}
