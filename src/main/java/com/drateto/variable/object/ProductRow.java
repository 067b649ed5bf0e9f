package com.drateto.variable.object;

/**
 * The colours of one row of the invest calculation table, which InvestCalculatingTextView draws
 * its cells with.
 */
public class ProductRow {
    public int buyPriceColor;
    public int costColor;
    public int countColor;
    public int dealAvgColor;
    public int dealPriceColor;
    public int profitColor;
    public int profitRateColor;
    public int sellPriceColor;
    public int typeColor;
}
