package com.drateto.variable.object;

/**
 * One row of the institutional investors' (legal persons') trading list.
 */
public class LegalPersonItem2 {
    public String avgBuy;
    public String avgSell;
    public String avgVolume;
    public String buyCount;
    public String buyVolume;
    public String count;
    public String date;
    public String sellCount;
    public String sellVolume;
    public String tab0CircleValue;
    public String tab0SquareValue;
    public String tab0StarValue;
    public String tab1CircleValue;
    public String tab1SquareValue;
    public String tab1StarValue;
    public String tab2CircleValue;
    public String tab2SquareValue;
    public String tab2StarValue;
    public String volume;
}
