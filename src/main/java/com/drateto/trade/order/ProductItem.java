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
