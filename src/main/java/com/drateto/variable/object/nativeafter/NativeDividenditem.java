package com.drateto.variable.object.nativeafter;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeDividenditem {
    public String cash;
    public String date;
    public String rentYear;
    public String reserve;
    public String surplus;
    public String total;
}
