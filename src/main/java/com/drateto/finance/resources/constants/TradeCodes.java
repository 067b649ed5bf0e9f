/*
 * String codes; UrlBuilder sends WIDGET_TYPE with each login report.
 */
package com.drateto.finance.resources.constants;

public class TradeCodes {
    public static String WIDGET_TYPE = "WT";
    public static String WIDGET_RECORD = "WR";
}
