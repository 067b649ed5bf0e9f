/*
 * Holds a count, TableRow2 entries and the string mode ids "1", "2" and "3".
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class TabTypeInfo
{
    public static String MODE_ONE = "1";
    public static String MODE_TWO = "2";
    public static String MODE_THREE = "3";

    public int count;
    public ArrayList<TableRow2> entries;
}
