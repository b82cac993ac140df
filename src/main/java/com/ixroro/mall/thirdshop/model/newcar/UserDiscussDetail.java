/*
 * Holds one user review with author, text, time, image list and scores; the nested UserInfo
 * carries the nickname and avatar.
 */
package com.ixroro.mall.thirdshop.model.newcar;

import java.util.ArrayList;

/**
 * 一条车评
 */
public class UserDiscussDetail {
    public String gradeID;
    public UserInfo userInfo;
    public String content;
    public String time;
    public ArrayList<String> images;
    public GradeScore grade;

    /**
     * Reused by UserGradeComment for its author.
     */
    public static class UserInfo {
        public String nickName;
        public String userAvatar;
    }
}
