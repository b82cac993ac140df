/*
 * Pairs a filter condition's name with the value currently selected for it; the constructor sets
 * both.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 筛选条件名称及当前选中值
 */
public class CarFilterTip {
    public String carFilterTipItem;
    public String carFilterSelectedTipItem;

    public CarFilterTip(String carFilterTipItem, String carFilterSelectedTipItem) {
        this.carFilterTipItem = carFilterTipItem;
        this.carFilterSelectedTipItem = carFilterSelectedTipItem;
    }
}
