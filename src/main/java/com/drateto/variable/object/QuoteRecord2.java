/*
 * One record of type, code, name, volume, open, high, low and close doubles, a count, an int
 * matrix and a double price table.
 */
package com.drateto.variable.object;

public class QuoteRecord2
{
    public int  type;
    public int  code;
    public String name;

    public String label;

    public long volume;

    public double open;
    public double high;
    public double low;
    public double close;

    public int count;

    public int[][] matrix;
    public double[][] prices;

    public boolean flag;
}
