package com.drateto.appwidget.layout;

/**
 * One news line of the edge news panel: id, publish time split into its parts, and title.
 */
public class NewsItem {
    public String id;
    public String timestamp;
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;
    public String second;
    public String title;
}
