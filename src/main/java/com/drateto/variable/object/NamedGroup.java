/*
 * Fields only: a name and code with two AnalysisItem lists, plus a result code and mid from
 * parsers.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

// 一個名稱對應到多個項目的class
public class NamedGroup
{
    public String name;
    public String code;

    public ArrayList<AnalysisItem> children;

    /** Filled by the telegram parsers. */
    public String resultCode;
    public String mid;
    public ArrayList<AnalysisItem> items;
}
