package com.drateto.variable.object;

/**
 * One row of a subscription (new share offering) table, its ten fields in the order of the
 * reply's "_"-separated columns (TelegramResponseParser2.parseRowTable).
 */
public class TableRow2 {
    public String code;
    public String name;
    public String sellPrice;
    public String canBuyCount;
    public String priceDifference;
    public String deal;
    public String totalSellCount;
    public String status;
    public String date;
    public String premium;
}
