/*
 * Plain holder pairing a car's extID with its list of grade entries.
 */
package com.ixroro.carcompare.model.comparegrade;

import java.util.List;

/**
 * 一款车型的评级
 */
public class CarGrade {
    public String extID;
    public List<GradeEntity> autoNews;

    public List<GradeEntity> getAutoNews() {
        return autoNews;
    }
}
