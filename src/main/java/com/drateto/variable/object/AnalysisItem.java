package com.drateto.variable.object;

/**
 * One row of a money, trend or type analysis list.
 */
public class AnalysisItem {
    public String amount;
    public String name;
    public String ratio;
    public String sid;
    public String w20;
    public String weight;
}
