/*
 * Holds named int constants, one per market name, written as hex literals that rise by one in the
 * alphabetical order of the names.
 */
package com.drateto.appwidget;

public final class MarketTimeRes {
   public static final int market_emg_tradetime = 0x7f0b0004;
   public static final int market_future_tradetime = 0x7f0b0005;
   public static final int market_global_tradetime = 0x7f0b0006;
   public static final int market_hk_tradetime = 0x7f0b0007;
   public static final int market_option_tradetime = 0x7f0b0008;
   public static final int market_otc_tradetime = 0x7f0b0009;
   public static final int market_sh_tradetime = 0x7f0b000a;
   public static final int market_sz_tradetime = 0x7f0b000b;
   public static final int market_tse_tradetime = 0x7f0b000c;
}
