/*
 * A categorized, titled summary text with a list of ReportField records.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ReportSummary {
    public String category;
    public String title;
    public String subtitle;
    public String summary;
    public ArrayList<ReportField> records;
}
