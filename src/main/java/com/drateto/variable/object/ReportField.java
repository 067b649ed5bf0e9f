/*
 * A string value with label, min and max bounds, format and unit, all public.
 */
package com.drateto.variable.object;

public class ReportField {
    public String value;
    public String label;
    public String minValue;
    public String maxValue;
    public String format;
    public String unit;
}
