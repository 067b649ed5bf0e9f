package com.drateto.variable.object.nativeafter;

/**
 * One row of a company's investment information.
 */
public class NativeInvestInfoItem {
    public String name;
    public String stock_rate;
    public String stock_value;
    public String surface_money;
    public String this_invest_money;
    public String total_invest_money;
    public String evaluation;
}
