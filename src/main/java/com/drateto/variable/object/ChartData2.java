package com.drateto.variable.object;


import java.util.ArrayList;

/**
 * The institutional investors' (legal persons') chart data of one code.
 */
public class ChartData2 {
    public float[] boundLowerMid;
    public float[] boundMax;
    public float[] boundMid;
    public float[] boundMin;
    public float[] boundUpperMid;
    public String count;
    public ArrayList<LegalPersonItem> items;
    public ArrayList<String> list;
    public String message;
    public String name;
    public String oneTwentyValue1;
    public String oneTwentyValue2;
    public String oneTwentyValue3;
    public String oneTwentyValue4;
    public String period0A;
    public String period0B;
    public String period0C;
    public String period0D;
    public String period1A;
    public String period1B;
    public String period1C;
    public String period1D;
    public String period2A;
    public String period2B;
    public String period2C;
    public String period2D;
    public String period3A;
    public String period3B;
    public String period3C;
    public String period3D;
    public int pointCount;
    public float[] priceLowerMid;
    public float[] priceMax;
    public float[] priceMid;
    public float[] priceMin;
    public float[] priceUpperMid;
    public float[] rangeMax;
    public float[] rangeMin;
    public String sixtyValue1;
    public String sixtyValue2;
    public String sixtyValue3;
    public String sixtyValue4;
    public String stockCode;
    public String twentyValue1;
    public String twentyValue2;
    public String twentyValue3;
    public String twentyValue4;
    public String twoFourtyValue1;
    public String twoFourtyValue2;
    public String twoFourtyValue3;
    public String twoFourtyValue4;
    public float[] volumeHigh;
    public float[] volumeLow;
    public float[] volumeMid;
}
