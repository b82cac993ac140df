/*
 * Serializable title string, so lists of it can travel inside a Parcel.
 */
package com.ixroro.mall.core.model;

import java.io.Serializable;

/**
 * 门店的优惠活动标题
 */
public class MaintenancePriceOrTitle implements Serializable {
    public String title;
}
