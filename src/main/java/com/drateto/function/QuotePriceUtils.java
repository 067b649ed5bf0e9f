/*
 * A final class with no members, so it holds no state and has no behavior.
 */
package com.drateto.function;

public final class QuotePriceUtils {
}
