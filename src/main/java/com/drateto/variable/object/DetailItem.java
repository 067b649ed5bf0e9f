package com.drateto.variable.object;

/**
 * One row of a detail list, its columns as text.
 */
public class DetailItem {
    public String dim0;
    public String dim1;
    public String dim2;
    public String dim3;
    public String dim4;
    public String dim5;
    public String dim6;
    public String dim7;
    public String field0;
    public String field10;
    public String field11;
    public String field12;
    public String field9;
}
