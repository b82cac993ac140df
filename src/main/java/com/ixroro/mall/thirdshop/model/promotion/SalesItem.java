/*
 * Wraps the base info of one car taking part in a promotion.
 */
package com.ixroro.mall.thirdshop.model.promotion;

import com.ixroro.mall.thirdshop.model.AutoBaseInfoThirdShop;

/**
 * 促销活动中的一款车
 */
public class SalesItem {
    public AutoBaseInfoThirdShop baseInfo;
}
