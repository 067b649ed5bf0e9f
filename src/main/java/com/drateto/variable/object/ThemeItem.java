package com.drateto.variable.object;

/**
 * One theme (concept group) of the forum lists.
 */
public class ThemeItem {
    public String authorId;
    public String authorName;
    public String commentCount;
    public String content;
    public String date;
    public String goodState;
    public String id;
    public String isClickedLaud;
    public String lastUpdate;
    public String publishDate;
    public String readCount;
    public String replies;
    public String replyCount;
    public String title;
    public String type;
    public String updateTime;
    public String views;
}
