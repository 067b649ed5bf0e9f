package com.drateto.function.mtkeasy;

/**
 * One row of the news list: its id, title and date, shown as given.
 */
public class CellItem {
    public String id;
    public String title;
    public String date;
}
