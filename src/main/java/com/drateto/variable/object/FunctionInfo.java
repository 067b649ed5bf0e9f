/*
 * Describes one function entry by name, value, url, icon and action, and publishes the string ids
 * that FunctionGroup.FUNCTION_ID_LIST is built from.
 */
package com.drateto.variable.object;

public class FunctionInfo
{
    public static String FUNCTION_ID_EMPTY = "funcionIdEmpty";

    /**
     * Each id is the decimal string of its number; FUNCTION_ID_34 is the only one FUNCTION_ID_LIST
     * leaves out.
     */
    public static String FUNCTION_ID_34 = "34";
    public static String FUNCTION_ID_35 = "35";
    public static String FUNCTION_ID_36 = "36";
    public static String FUNCTION_ID_37 = "37";
    public static String FUNCTION_ID_38 = "38";
    public static String FUNCTION_ID_39 = "39";
    public static String FUNCTION_ID_40 = "40";

    public String name;
    public String value;

    public String url;
    public String icon;
    public String action;

    /** Filled by the telegram parsers. */
    public String groupTitle;
    public String column2;
    public String column3;
    public String column4;
    public String column5;
}
