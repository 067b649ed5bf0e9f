/*
 * Declares a final class with no fields or methods, so it holds nothing.
 */
package com.drateto.trade;

public final class EmptyTradeHolder {
}
