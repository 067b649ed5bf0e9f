package com.drateto.variable.object;

/**
 * One row of a subscription (new share offering) table.
 */
public class TableRow2 {
    public String canBuyCount;
    public String code;
    public String date;
    public String deal;
    public String key;
    public String name;
    public String premium;
    public String priceDifference;
    public String sellPrice;
    public String status;
    public String totalSellCount;
    public String value;

    /** The ten columns of a broker table row, as TelegramResponseParser2 fills them. */
    public String column1;
    public String column2;
    public String column3;
    public String column4;
    public String column5;
    public String column6;
    public String column7;
    public String column8;
    public String column9;
    public String column10;
}
