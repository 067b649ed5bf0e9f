package com.drateto.variable.object.nativeafter;

/**
 * One item of a portfolio month: its name, money and rate.
 */
public class PMPortfolioItem {
    public String date;
    public String itemName;
    public String money;
    public String rate;
}
