package com.drateto.variable.object;

/**
 * One forum post.
 */
public class GubaPost {
    public String author;
    public String authorId;
    public String authorName;
    public String authorNumber;
    public String content;
    public String date;
    public String imageUrl;
    public String likeCount;
    public String title;
    public String type;
}
