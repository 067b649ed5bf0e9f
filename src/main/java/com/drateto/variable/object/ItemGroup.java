/*
 * Coded, titled group at a level holding two FinanceRow lists, plus a stock code, name, message
 * and count from parsers.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ItemGroup
{
    public String code;
    public String title;
    public String type;
    public String desc;

    public int level;

    public ArrayList<FinanceRow> children;

    /** Filled by the telegram parsers. */
    public String stockCode;
    public String name;
    public String message;
    public ArrayList<FinanceRow> rows;
    public int count;
}
