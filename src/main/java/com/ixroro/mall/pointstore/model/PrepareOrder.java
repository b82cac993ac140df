/*
 * Public-field holder with getters for most fields. effectiveScore and score have no getter and
 * are read directly. buyAble is a String here, while MyAutoForIntegral keeps the same-named field
 * as an int.
 */
package com.ixroro.mall.pointstore.model;

import java.util.List;

public class PrepareOrder {
    public String brand;
    public String brandID;
    public String brandThumb;
    public String buyAble;
    public String effectiveScore;
    public String myAutoID;
    public String plateNumber;
    public String score;
    public List<String> specialCondition;

    public String getBrand() {
        return brand;
    }

    public String getBrandID() {
        return brandID;
    }

    public String getBrandThumb() {
        return brandThumb;
    }

    public String getBuyAble() {
        return buyAble;
    }

    public String getMyAutoID() {
        return myAutoID;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public List<String> getSpecialCondition() {
        return specialCondition;
    }
}
