/*
 * String codes for device kinds; UrlBuilder sends WIDGET in every login report it makes.
 */
package com.drateto.finance.resources.constants;

public class DeviceCodes {
    public static String PHONE = "GPHONE"; // phone
    public static String PAD = "GPAD"; // pad
    public static String WIDGET = "GWIDGET"; // widget
    public static String WEAR = "GWEAR"; // watch
    public static String TV = "GTV"; // tv
}
