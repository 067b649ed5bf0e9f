package com.drateto.variable.object;

/**
 * One stock of a smart-pick strategy.
 */
public class StockInfo {
    public String condition;
    public String corRT;
    public String groupId;
    public String horL;
    public String iconType;
    public String id;
    public String name;
    public String price;
    /** A strategy's back-test result: its name and its description (SmartGroupData); the name
     *  heads a list's other-price column. */
    public String[] returnBack;
    public String subId;
    public String title;
    public String torChart;
    public String type;
}
