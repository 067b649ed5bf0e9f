package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class ADJornal {
    public String date;
    public String event;
    public ArrayList<ADJornalItem> item;
}
