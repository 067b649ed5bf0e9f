/*
 * Declares no methods, so implementing it requires nothing of a class.
 */
package com.drateto.function;

public interface QuotePageMarker {
}
