/*
 * Holds a review's average score and per-aspect scores as strings, one field per aspect.
 */
package com.ixroro.mall.thirdshop.model.newcar;

/**
 * 车评各项得分
 */
public class GradeScore {
    public String average;
    public String space;
    public String power;
    public String fuelConsumption;
    public String comfort;
    public String appearance;
    public String interiorTrimming;
}
