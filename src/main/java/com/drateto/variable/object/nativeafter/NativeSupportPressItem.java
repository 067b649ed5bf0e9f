package com.drateto.variable.object.nativeafter;

/**
 * One support or pressure level: its value, what it is, and whether it is the deal price.
 */
public class NativeSupportPressItem {
    public String value;
    public String describe;
    public boolean isDeal;
}
