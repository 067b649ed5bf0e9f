package com.drateto.variable.object;

/**
 * One row of the institutional investors' (legal persons') after-market table: field0 to field12
 * hold the row's keys "a" to "m" as the server sent them.
 */
public class LegalPersonItem {
    public String field0;
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String field10;
    public String field11;
    public String field12;
    public String firstPrice;
    public String secondPrice;
    public String thirdPrice;
}
