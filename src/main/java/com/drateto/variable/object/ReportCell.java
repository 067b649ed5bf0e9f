/*
 * Public-field holder for one report cell's text, color, tooltip, style and link.
 */
package com.drateto.variable.object;

public class ReportCell {
    public String color;

    public String tooltip;

    public String text;

    public String style;

    public String link;
}
