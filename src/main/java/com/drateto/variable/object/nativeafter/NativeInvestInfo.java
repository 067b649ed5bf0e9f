package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class NativeInvestInfo {
    public String date;
    public ArrayList<NativeInvestInfoItem> item;
}
