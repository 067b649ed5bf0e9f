package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * The items of one portfolio month.
 */
public class PMPortfolio_List {
    public ArrayList<PMPortfolioItem> list;
}
