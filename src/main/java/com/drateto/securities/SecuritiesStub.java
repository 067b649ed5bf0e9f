/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.drateto.securities;

public final class SecuritiesStub {
}
