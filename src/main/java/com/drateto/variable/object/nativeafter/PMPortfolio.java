package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class PMPortfolio {
    public String date;
    public ArrayList<PMPortfolio_List> items;
    public String monthAddRate;
    public String totalMoney;
    public String totalYearMoney;
    public float maxMoney;
    public float minMoney;
}
