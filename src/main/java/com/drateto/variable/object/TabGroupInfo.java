/*
 * Tab group record with title, label, url, code, level and size over SubItemInfo items, plus
 * parser header fields, item counts kept as strings and a second list.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class TabGroupInfo
{
    public String title;
    public String label;
    public String url;
    public String code;
    
    public int level;
    public int size;

    public ArrayList<SubItemInfo> items;

    /** Filled by the telegram parsers. */
    public String headerName;
    public int headerValue;
    public int lineCount;
    public String smallItemCount;
    public String bigItemCount;
    public ArrayList<SubItemInfo> subItems;
}
