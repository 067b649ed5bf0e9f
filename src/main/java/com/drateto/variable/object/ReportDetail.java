/*
 * Public-field holder for one report row with code, name, price, volume and note.
 */
package com.drateto.variable.object;

public class ReportDetail {
    public String code;

    public String name;

    public String price;

    public String volume;

    public String note;
}
