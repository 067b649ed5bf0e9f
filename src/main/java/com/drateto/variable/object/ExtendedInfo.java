/*
 * Public-field data holder with no methods: display strings, a width and height, two Bundles,
 * lists of names and SubItemInfo, and a second set of header fields. Object fields start null and
 * ints zero until a caller assigns them.
 */
package com.drateto.variable.object;

import android.os.Bundle;

import java.util.ArrayList;

public class ExtendedInfo
{
    public String name;
    public String caption;
    public String text;
    public String tag;

    public int width, height;
    
    public Bundle args;
    public Bundle extras;

    public ArrayList<String> names;
    public ArrayList<SubItemInfo> items;    

    /** Filled by the telegram parsers. */
    public String headerName;
    public int headerValue;
    public int headerTotal;
    public String headerType;
    public String headerExtra;
    public String headerRemark;
    public ArrayList<SubItemInfo> subItems;
    public Bundle nameBundle;
    public Bundle codeBundle;
    public ArrayList<String> titles;
}
