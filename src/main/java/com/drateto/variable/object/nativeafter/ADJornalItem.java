package com.drateto.variable.object.nativeafter;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class ADJornalItem {
    public String content;
    public String key;
}
