/*
 * Holds int ids for price scale and securities code resources; each is a compile-time constant, so
 * Java copies its number into every class that reads it.
 */
package com.drateto.securities;

// Price scale and securities code resource ids.
public final class DimenIds {
    /**
     * The five price scale ids take consecutive values from 0x7f070008 to 0x7f07000c, and
     * securities_code continues the run at 0x7f07000d.
     */
    public static final int price_scale2_futures_options = 0x7f070008;
    public static final int price_scale2_stocks = 0x7f070009;
    public static final int price_scale_futures = 0x7f07000a;
    public static final int price_scale_options = 0x7f07000b;
    public static final int price_scale_stock = 0x7f07000c;

    public static final int securities_code = 0x7f07000d;
}
