package com.drateto.variable.object;

/**
 * The colours of one cell row of the invest calculation table: the colours of a ProductRow, which
 * InvestCalculatingTextView draws with.
 */
public class CellColors extends ProductRow {
}
