/*
 * Plain holder for one grade: a label and its value.
 */
package com.ixroro.carcompare.model.comparegrade;

/**
 * 一项评级
 */
public class GradeEntity {
    public String label;
    public String value;
}
