package com.drateto.variable.object;

/**
 * A forum board or member as the forum lists show it.
 */
public class ForumItem {
    public String code;
    public String discussionCount;
    public String fanCount;
    public String followCount;
    public String imageUrl;
    public String name;
    public String nickName;
    public String photo;
    public String rowKey;
    public String source;
    public String texts;
}
