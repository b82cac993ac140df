/*
 * Plain data holder for one comment parsed from JSON: its ID, text and time, the writing user, and
 * the user it replies to.
 */
package com.ixroro.autonews.model;

/**
 * 资讯评论
 */
public class Comment {
    public String commentID;
    public String content;
    public String time;
    public User commentUser;
    public User toUser;

    public static class User {
        public String nickName;
        public String userAvatar;
    }
}
