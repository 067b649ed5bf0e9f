/*
 * Titled menu section holding FunctionInfo entries flat and as nested groups, with a parser line
 * count, current group and empty-entry flag.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class MenuGroup
{
    public String     title;
    public String     subtitle;
    public int        index;
    public boolean    enabled;

    public ArrayList<FunctionInfo>      items;
    public ArrayList<ArrayList<FunctionInfo>>  groups;

    /** Filled by the telegram parsers. */
    public int lineCount;
    public ArrayList<FunctionInfo> currentGroup;
    public boolean hasEmptyEntry;
}
