package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeProfitLoss {
    public ArrayList<NativeProfitLossItem> list_total;
    public ArrayList<NativeProfitLossItem> list_unit_q;
    public ArrayList<NativeProfitLossItem> pic_total;
    public ArrayList<NativeProfitLossItem> pic_unit_q;
}
