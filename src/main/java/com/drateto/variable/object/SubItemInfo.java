package com.drateto.variable.object;

/**
 * Plain holder of strings; every field defaults to null.
 */
public class SubItemInfo
{
    public String key;
    public String value;
    
    public String type;
    public String extra;
    public String hint;
}
