/*
 * Plain holder for one car model's reviews: extID, series name, a review count kept as a String,
 * and the list of UserDiscussDetail items.
 */
package com.ixroro.carcompare.model.comparedisc;

import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;

import java.util.List;

/**
 * 一款车型的口碑
 */
public class Discuss {
    public String extID;
    public String series;
    public String userGradeCount;
    public List<UserDiscussDetail> userGrade;

    public List<UserDiscussDetail> getUserGrade() {
        return userGrade;
    }

    public String getUserGradeCount() {
        return userGradeCount;
    }

    public String getSeries() {
        return series;
    }
}
