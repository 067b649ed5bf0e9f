package com.drateto.variable.object;

/**
 * The styles of one row of the invest calculation table.
 */
public class RowStyle {
    public String buyPriceColor;
    public String costColor;
    public String countColor;
    public String dealAvgColor;
    public String dealPriceColor;
    public String profitColor;
    public String profitRateColor;
    public String sellPriceColor;
    public String typeColor;
}
