/*
 * Public-field holder for a name and its list of ReportCell details.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ReportSection {
    public String name;
    public ArrayList<ReportCell> details;
}
