package com.drateto.variable.object.nativeafter;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeMISMonthIncomeItem {
    public String add_rate;
    public String date;
    public String income;
    public String month_price;
    public String total_income;
    public String year_add_rate;
    public String total_year_add_rate;
}
