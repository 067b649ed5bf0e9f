package com.drateto.variable.object.nativeafter;

/**
 * One director's or major holder's pledge record.
 */
public class NativeDirectorQualityitem {
    public String date;
    public String setStockNumber;
    public String reverStockNumber;
    public String setStockMan;
    public String setStockManID;
    public String totalsetStockNumber;
    public String ManAble;
}
