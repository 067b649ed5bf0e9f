package com.drateto.variable.object;

import java.util.ArrayList;

/**
 * One forum topic.
 */
public class GubaTopic {
    public String accountId;
    public String authorId;
    public String authorName;
    public String avatarUrl;
    public String barAge;
    public String barId;
    public String code;
    public String content;
    public String date;
    public String goodCount;
    public String htmlContent;
    public String imageUrl;
    public String likeCount;
    public String pageSize;
    public String pid;
    public ArrayList<GubaPost> posts;
    public String readCount;
    public ArrayList<String> replies;
    public String replyCount;
    public String source;
    public String status;
    public String tag;
    public String timeRange;
    public String title;
    public String titleNumber;
    public String topicId;
    public String type;
}
