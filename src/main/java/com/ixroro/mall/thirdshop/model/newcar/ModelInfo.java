/*
 * Holds one car model, identified by extID, with its brand, series, name and a grouping tag.
 * Fields are public and also have getters for extID, brand and name.
 */
package com.ixroro.mall.thirdshop.model.newcar;

/**
 * 车型
 */
public class ModelInfo {
    public String extID;
    public String brand;
    public String series;
    public String modelName;
    /**
     * 分组标签(年款等)
     */
    public String tag;

    public ModelInfo() {
    }

    /**
     * The argument order is brand, modelName, extID, series, which differs from the field order;
     * tag is left null.
     */
    public ModelInfo(String brand, String modelName, String extID, String series) {
        this.brand = brand;
        this.modelName = modelName;
        this.extID = extID;
        this.series = series;
    }

    public String getExtID() {
        return extID;
    }

    public String getBrand() {
        return brand;
    }

    public String getModelName() {
        return modelName;
    }
}
