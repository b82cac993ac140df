/*
 * Event carrying the chosen cash coupon; a null coupon means the user chose to use none.
 */
package com.ixroro.mall.thirdshop.maintenance.model;

import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;

/**
 * 选中的抵用券（null 表示不使用）
 */
public class CashVolumeEvent {
    private final CashVolumeCoupon cashVolumeCoupon;

    public CashVolumeEvent(CashVolumeCoupon cashVolumeCoupon) {
        this.cashVolumeCoupon = cashVolumeCoupon;
    }

    public CashVolumeCoupon getCashVolumeCoupon() {
        return cashVolumeCoupon;
    }
}
