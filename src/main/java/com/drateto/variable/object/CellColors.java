package com.drateto.variable.object;

/**
 * The colours of one cell row of the invest calculation table.
 */
public class CellColors {
    public int buyPriceColor;
    public int costColor;
    public int countColor;
    public int dealAverageColor;
    public int dealPriceColor;
    public int profitColor;
    public int profitRateColor;
    public int sellPriceColor;
    public int typeColor;
}
