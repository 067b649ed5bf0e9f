package com.drateto.function.profitloss;

/**
 * The main-dealer entry/exit page (n08, NATIVE_SP_NEW_MDEALER, the default page of
 * StockDetailPagerFragment): the dealer in/out list of NativeBrokerageFragment under the name its
 * callers use.
 */
public class DealerFragment extends NativeBrokerageFragment {
}
