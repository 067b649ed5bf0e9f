package com.drateto.variable.object;

/**
 * One price level of an order book.
 */
public class DepthLevel {
    public String centerAltValue;
    public String centerExtraValue;
    public String centerPercent;
    public String centerPercentValue;
    public String centerValue;
    public String dataA;
    public String dataB;
    public String dataC;
    public String dataD;
    public String date;
    public String field1;
    public String field10;
    public String field11;
    public String field12;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String leftAltValue;
    public String leftDown;
    public String leftUp;
    public String leftValue;
    public String rightAltValue;
    public String rightDown;
    public String rightPercent;
    public String rightUp;
    public String rightValue;
    /** Read by the after-market views. */
    public String afterAmount;
    public String afterPrice;
    public String afterRatio;
    public String amount;
    public String firstValue;
    public String leftPrice;
    public String price;
    public String ratio;
    public String rightPrice;
    public String secondValue;
    public String secondaryPrice;
    public String secondaryVolume;
    public String volume;
}
