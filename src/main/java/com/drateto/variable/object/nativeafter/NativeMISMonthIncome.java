package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeMISMonthIncome {
    public ArrayList<NativeMISMonthIncomeItem> items;
    public String year;
}
