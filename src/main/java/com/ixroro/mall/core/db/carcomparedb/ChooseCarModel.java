/*
 * DBFlow model row for a car model chosen for comparison, holding the brand, the model name, an
 * external id and a check flag.
 */
package com.ixroro.mall.core.db.carcomparedb;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 已加入对比的车型，isCheck 为 1 表示选中参与对比
 */
public class ChooseCarModel extends BaseModel {
    public Long id;
    public String brand;
    public String modelName;
    public String extId;
    /**
     * 1 marks the car as selected for comparison.
     */
    public int isCheck;

    /**
     * The no-argument constructor lets the database layer build rows when reading them.
     */
    public ChooseCarModel() {
    }

    public ChooseCarModel(String brand, String modelName, String extId, int isCheck) {
        this.brand = brand;
        this.modelName = modelName;
        this.extId = extId;
        this.isCheck = isCheck;
    }

    public String getModelName() {
        return modelName;
    }

    public String getExtId() {
        return extId;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
