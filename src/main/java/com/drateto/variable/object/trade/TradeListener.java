package com.drateto.variable.object.trade;

/**
 * Marks a listener of the trade layer's state; it declares no methods of its own.
 */
public interface TradeListener {
}
