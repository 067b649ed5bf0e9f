package com.drateto.finance.chart;

/**
 * Final class with no members, so it defines no identifiers and cannot be subclassed.
 */
public final class EmptyResourceIds {}
