/*
 * Vote section holder: a name plus separate lists of DirectorItem and SupervisorItem, each
 * starting empty. Setters keep the caller's list itself and getters return the stored list, so
 * changes to either list are shared with whoever else holds it.
 */
package com.drateto.securities.vote.responsedata;

import java.util.ArrayList;

public class TDCC005VoteMatters {
    private String ITEM_NAME = "";

    private ArrayList<DirectorItem> DIRECTOR = new ArrayList<>();

    private ArrayList<SupervisorItem> SUPERVISOR = new ArrayList<>();

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public void setDIRECTOR(ArrayList<DirectorItem> DIRECTOR) {
        this.DIRECTOR = DIRECTOR;
    }

    public void setSUPERVISOR(ArrayList<SupervisorItem> SUPERVISOR) {
        this.SUPERVISOR = SUPERVISOR;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public ArrayList<DirectorItem> getDIRECTOR() {
        return DIRECTOR;
    }

    public ArrayList<SupervisorItem> getSUPERVISOR() {
        return SUPERVISOR;
    }
}
