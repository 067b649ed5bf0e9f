/*
 * Public-field holder for a name and its list of ReportField values.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ReportEntry {
    public String name;
    public ArrayList<ReportField> fields;
}
