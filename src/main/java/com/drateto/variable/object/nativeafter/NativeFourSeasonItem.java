package com.drateto.variable.object.nativeafter;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeFourSeasonItem {
    public String[] content;
    public String date;
    public int index;
}
