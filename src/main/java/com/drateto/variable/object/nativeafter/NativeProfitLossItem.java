package com.drateto.variable.object.nativeafter;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeProfitLossItem {
    public String[] data;
    public String[] dataUnitStr;
    public String quarter;
}
