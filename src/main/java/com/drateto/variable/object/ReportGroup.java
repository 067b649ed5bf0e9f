/*
 * A titled report holder that gathers cells, detail rows, fields and two ForumItem lists. Every
 * field is public and stays null until a caller sets it.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ReportGroup {
    public String title;
    public String subtitle;
    public ArrayList<ReportCell> sections;
    public ArrayList<ReportDetail> notes;
    public ArrayList<ReportField> entries;
    public ArrayList<ForumItem> itemsA;
    public ArrayList<ForumItem> itemsB;
}
