package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeBuyTreasuryStockObject {
    public String date;
    public ArrayList<ADJornalItem> item;
}
