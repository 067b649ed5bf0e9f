package com.drateto.variable.object;

import java.util.ArrayList;

/**
 * A quote answer for a forum or theme list.
 */
public class StockQuoteResult {
    public String amount;
    public String amplitudeRate;
    public String averageValue;
    public String change;
    public String changeRate;
    public String code;
    public String count;
    public String flowVolume;
    public String hiPrice;
    public String id;
    public ArrayList<ThemeItem> items;
    public String lastPrice;
    public String limitDown;
    public String limitUp;
    public String[] lineGraph;
    public String lowPrice;
    public String message;
    public String name;
    public String nowVolume;
    public String pages;
    public String pe;
    public String preClosePrice;
    public ArrayList<ThemeItem> theme;
    public String title;
    public String total;
    public String totalVolume;
    public String turnoverRate;
    public String volume;
    public String volumeRatio;
}
