/*
 * Holds one row of the futures date list. Its code, date, market, deal and reference fields all
 * start as empty strings rather than null.
 */
package com.drateto.trade.order;

/**
 * 日期列表中單一項目的資料。
 */
public class DateItem {

    final FuturesOrderFragment2 owner;
    public String code;
    public String date;
    public String market;
    public String deal;
    public String reference;

    protected DateItem(FuturesOrderFragment2 owner) {
        this.owner = owner;
        this.code = "";
        this.date = "";
        this.market = "";
        this.deal = "";
        this.reference = "";
    }
}
