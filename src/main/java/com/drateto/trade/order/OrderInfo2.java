package com.drateto.trade.order;

public class OrderInfo2 {
    final FoStopOrderPage owner;
    public int index;
    public String code;
    public String monthName;
    public String side;

    /**
     * A new record has index 0 and empty strings, so MonthSelectRunnable changes no side for it.
     */
    public OrderInfo2(FoStopOrderPage owner) {
        this.owner = owner;
        this.index = 0;
        this.code = "";
        this.monthName = "";
        this.side = "";
    }
}
