/*
 * Each call builds a new, empty, mutable list, so anything a caller adds is never seen by another
 * caller.
 */
package com.ixroro.mall.auto.util;

import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;

import java.util.ArrayList;

/**
 * 模拟数据：不提供任何预置优惠券
 */
public class TestDataUtil {
    public static ArrayList<CashVolumeCoupon> getTestCoupons() {
        return new ArrayList<>();
    }
}
