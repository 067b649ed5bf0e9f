package com.drateto.trade.order;

/**
 * 日期列表的選取結果。
 */
public class DateSelection {

    final FuturesOrderFragment2 owner;
    public String code;
    public String name;
    int position;
    public String price;
    /** The month text of the leg and its side ("B", "S" or ""), set by fillOrderInfo. */
    public String date = "";
    public String bs = "";

    public DateSelection(FuturesOrderFragment2 owner) {
        this.owner = owner;
        this.position = 0;
        this.code = "";
        this.name = "";
        this.price = "";
    }
}
