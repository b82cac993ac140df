/*
 * Collects a series' review count, its average GradeScore and a list of user reviews.
 */
package com.ixroro.mall.thirdshop.model.newcar;

import java.util.ArrayList;

/**
 * 车系口碑: 评价人数、平均得分与评价
 */
public class PublicComment {
    public int count;
    public GradeScore grade;
    public ArrayList<UserGradeComment> userGradeComment;
}
