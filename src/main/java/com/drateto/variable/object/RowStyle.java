package com.drateto.variable.object;

/**
 * The styles of one row of the invest calculation table: the colours of a ProductRow, which
 * InvestCalculatingTextView draws with.
 */
public class RowStyle extends ProductRow {
}
