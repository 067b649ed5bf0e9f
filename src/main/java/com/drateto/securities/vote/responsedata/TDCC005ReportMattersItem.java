/*
 * Wraps a single DESCRIBE string that starts as "". It is the element type of
 * TDCC005ReportMatters' list.
 */
package com.drateto.securities.vote.responsedata;

public class TDCC005ReportMattersItem {

    private String DESCRIBE = "";

    public void setDESCRIBE(String DESCRIBE) {
        this.DESCRIBE = DESCRIBE;
    }

    public String getDESCRIBE() {
        return DESCRIBE;
    }
}
