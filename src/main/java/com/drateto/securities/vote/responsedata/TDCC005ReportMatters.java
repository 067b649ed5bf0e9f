/*
 * One report-matters section: a name and a list that starts empty. Unlike the other section
 * holders, the list holds TDCC005ReportMattersItem entries, each carrying only a DESCRIBE string.
 */
package com.drateto.securities.vote.responsedata;

import java.util.ArrayList;

public class TDCC005ReportMatters {
    private String ITEM_NAME = "";
    private ArrayList<TDCC005ReportMattersItem> ITEM_LIST = new ArrayList<>();

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public void setITEM_LIST(ArrayList<TDCC005ReportMattersItem> ITEM_LIST) {
        this.ITEM_LIST = ITEM_LIST;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public ArrayList<TDCC005ReportMattersItem> getITEM_LIST() {
        return ITEM_LIST;
    }
}
