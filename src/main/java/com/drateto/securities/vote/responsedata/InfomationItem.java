/*
 * Holds one file entry, made up of a creation time, a name and FILE_URE, with plain setters and
 * getters.
 */
package com.drateto.securities.vote.responsedata;

public class InfomationItem {
    /**
     * Unlike the other holders in this package, these fields have no initializer, so each getter
     * returns null until its setter runs.
     */
    private String FILE_CREATE_TIME;
    private String FILE_NAME;
    private String FILE_URE;

    public void setFILE_CREATE_TIME(String FILE_CREATE_TIME) {
        this.FILE_CREATE_TIME = FILE_CREATE_TIME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public void setFILE_URE(String FILE_URE) {
        this.FILE_URE = FILE_URE;
    }

    public String getFILE_CREATE_TIME() {
        return FILE_CREATE_TIME;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public String getFILE_URE() {
        return FILE_URE;
    }
}
