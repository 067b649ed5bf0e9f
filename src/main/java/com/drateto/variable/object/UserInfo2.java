package com.drateto.variable.object;

/**
 * A forum member's profile.
 */
public class UserInfo2 {
    public String about;
    public String address;
    public String answer;
    public String avatarUrl;
    public String birthday;
    public String city;
    public String code;
    public String creationDate;
    public String description;
    public String email;
    public String isAuthenticate;
    public String job;
    public String ma;
    public String message;
    public String mobile;
    public String name;
    public String nickName;
    public String nickname;
    public String password;
    public String photo;
    public String privacy;
    public String province;
    public String qq;
    public String question;
    public String remindAddFans;
    public String remindComment;
    public String remindTalkMe;
    public String sex;
    public String userStatus;
    public String weibo;
}
