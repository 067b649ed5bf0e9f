package com.drateto.trade.order;

class ProductItem
{
    final FuturesOptionsTouchFragment owner;
    public String fullName;
    public String shortName;
    public String code;
    public String name;
    public boolean selected;
    public boolean hidden;
    // Deal and reference (previous close) prices of the contract month, as the quote reply gives them
    public String dealPrice;
    public String refPrice;

    /**
     * Strings start empty rather than null, and both flags start false.
     */
    ProductItem(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
        code = "";
        name = "";
        shortName = "";
        fullName = "";
        selected = false;
        hidden = false;
    }
}
