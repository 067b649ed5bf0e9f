/*
 * Empty final class; it declares no fields or methods.
 */
package com.drateto.finance.resources;

public final class ReservedIds {
}
