/*
 * One other-matters section: a name and a list of TDCCMattersItem, both starting non-null. The
 * setter keeps the given list itself and the getter returns that same shared list.
 */
package com.drateto.securities.vote.responsedata;

import java.util.ArrayList;

public class TDCC005OtherMatters {
    private String ITEM_NAME = "";
    private ArrayList<TDCCMattersItem> ITEM_LIST = new ArrayList<>();

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public void setITEM_LIST(ArrayList<TDCCMattersItem> ITEM_LIST) {
        this.ITEM_LIST = ITEM_LIST;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public ArrayList<TDCCMattersItem> getITEM_LIST() {
        return ITEM_LIST;
    }
}
