/*
 * Coded, named group holding two DetailItem lists plus a stock code and message; fields only, no
 * behaviour.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ListGroup
{
    public String code;
    public String name;
    public String type;
    public String desc;

    public ArrayList<DetailItem> children;

    /** Filled by the telegram parsers. */
    public String stockCode;
    public String message;
    public ArrayList<DetailItem> rows;
}
