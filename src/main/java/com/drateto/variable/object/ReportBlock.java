/*
 * Public-field holder for a named, coded list of GubaArticle items.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ReportBlock {
    public String name;
    public String code;
    public ArrayList<GubaArticle> items;
}
