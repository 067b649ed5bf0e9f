package com.drateto.variable.object;

/**
 * One stock of a smart-pick strategy.
 */
public class StockInfo {
    public String[] columnTitles;
    public String condition;
    public String corRT;
    public String description;
    public String displayType;
    public String groupId;
    public String horL;
    public String iconType;
    public String id;
    public String[] infoFields;
    public String label;
    public String[] labels;
    public String name;
    public String[] otherPriceTitles;
    public String price;
    /** A strategy's back-test result: its name and its description (SmartGroupData). */
    public String[] returnBack;
    public String subId;
    public String subType;
    public String title;
    public String torChart;
    public String type;
}
