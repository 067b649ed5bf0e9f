/*
 * String-only record of key, value, type, extra and hint, plus code, name, category and
 * sub-category set by parsers.
 */
package com.drateto.variable.object;

public class SubItemInfo
{
    public String key;
    public String value;
    
    public String type;
    public String extra;
    public String hint;

    /** Filled by the telegram parsers. */
    public String code;
    public String name;
    public String category;
    public String subCategory;
    public String extraInfo;
}
