package com.drateto.variable.object;

/**
 * One row of a finance list, its columns as text.
 */
public class FinanceRow {
    public String field0;
    public String field1;
    public String field10;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String minutes;
    public String name;
    public String valueEight;
    public String valueFive;
    public String valueFour;
    public String valueOne;
    public String valueSeven;
    public String valueSix;
    public String valueThree;
    public String valueTwo;
}
