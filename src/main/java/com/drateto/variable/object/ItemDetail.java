package com.drateto.variable.object;

/**
 * Plain holder; selected defaults to false.
 */
public class ItemDetail
{
    public String name;
    public String hint;
    public String value;
    public boolean selected;

    /** Filled by the telegram parsers. */
    public String functionId;
    public boolean enabled;
}
