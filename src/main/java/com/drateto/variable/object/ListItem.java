/*
 * One named, typed value with its unit and a list of option strings.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ListItem
{
    public String name;
    public String type;
    public String value;
    public String unit;

    public ArrayList<String> options;
}
