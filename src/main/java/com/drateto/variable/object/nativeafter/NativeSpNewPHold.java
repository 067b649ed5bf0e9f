package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeSpNewPHold {
    public String RateSet;
    public String TotalGet;
    public String TotalRate;
    public String TotalSet;
    public ArrayList<NativeSpNewPHoldItem> items;
    public String date;
}
