/*
 * Plain holder for one car model's parameters: its extID, brand and model, plus the parameter
 * groups.
 */
package com.ixroro.carcompare.model.comparebasic;

import java.util.List;

/**
 * 一款车型的全部参数
 */
public class CompareParm {
    public String extID;
    public String brand;
    public String model;
    public List<CompareGroupParm> parameters;

    public String getExtID() {
        return extID;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}
