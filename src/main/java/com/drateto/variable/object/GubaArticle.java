package com.drateto.variable.object;

/**
 * One forum article with its author and counters, all as the server sends them (text).
 */
public class GubaArticle {
    public String age;
    public String authorName;
    public String avatarUrl;
    public String commentCount;
    public String content;
    public String date;
    public String goodCount;
    public String imageUrl;
    public String level;
    public String likeCount;
    public String rating;
    public String readCount;
    public String shareCount;
    public String source;
    public String title;
    public String transferCount;
    public String updateTime;
    public String userName;
}
