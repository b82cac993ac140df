/*
 * Holds one review in a review list, with the same author type and score type as UserDiscussDetail
 * but without an id.
 */
package com.ixroro.mall.thirdshop.model.newcar;

import java.util.ArrayList;

/**
 * 车评列表中的一条评价
 */
public class UserGradeComment {
    public UserDiscussDetail.UserInfo userInfo;
    public String content;
    public String time;
    public ArrayList<String> images;
    public GradeScore grade;

    /**
     * Stores the given references as they are; the images list is shared with the caller, not
     * copied.
     */
    public UserGradeComment(UserDiscussDetail.UserInfo userInfo, String content, String time, ArrayList<String> images, GradeScore grade) {
        this.userInfo = userInfo;
        this.content = content;
        this.time = time;
        this.images = images;
        this.grade = grade;
    }
}
