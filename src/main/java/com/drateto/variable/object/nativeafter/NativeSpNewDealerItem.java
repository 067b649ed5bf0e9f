package com.drateto.variable.object.nativeafter;

/**
 * One brokerage row of the main dealers' buy and sell table.
 */
public class NativeSpNewDealerItem {
    public String Brokerage;
    public String buy;
    public String sell;
    public String buysell;
    public String buyAvg;
    public String sellAvg;
    public String rate;
}
