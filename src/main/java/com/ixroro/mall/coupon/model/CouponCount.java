/*
 * Holds the coupon totals shown through data binding: overall used, unused and overdue counts as
 * strings, plus one CouponType per coupon category with its own three counts. Each setter stores
 * the value and calls notifyPropertyChanged with the matching BR id so bound views update. The
 * fields are also public, and writing them directly, as JSON parsing does, sends no notification.
 */
package com.ixroro.mall.coupon.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ixroro.mall.core.BR;

import java.io.Serializable;

public class CouponCount extends BaseObservable implements Serializable {

    /**
     * Counts are kept as strings as received. A null count stays null here, whereas CouponType's
     * getters turn it into text.
     */
    public String usedCount;       //已使用的优惠券

    public String unusedCount;//未使用的

    public String overdueCount;

    /**
     * Each category object carries its own unused, used and overdue counts.
     */
    public CouponType groupMaintenance; //团购保养卷

    public CouponType buyCar;//购车卷

    public CouponType maintenanceItem;//保养项目券

    public CouponType deductible;//代金券

    @Bindable
    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
        // Without this call, a bound view keeps showing the old value.
        this.notifyPropertyChanged(BR.usedCount);
    }

    @Bindable
    public String getUnusedCount() {
        return unusedCount;
    }

    public void setUnusedCount(String unusedCount) {
        this.unusedCount = unusedCount;
        this.notifyPropertyChanged(BR.unusedCount);

    }

    @Bindable
    public String getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(String overdueCount) {
        this.overdueCount = overdueCount;
        this.notifyPropertyChanged(BR.overdueCount);
    }

    @Bindable
    public CouponType getGroupMaintenance() {
        return groupMaintenance;
    }

    public void setGroupMaintenance(CouponType groupMaintenance) {
        this.groupMaintenance = groupMaintenance;
        this.notifyPropertyChanged(BR.groupMaintenance);
    }

    @Bindable
    public CouponType getBuyCar() {
        return buyCar;
    }

    public void setBuyCar(CouponType buyCar) {
        this.buyCar = buyCar;
        this.notifyPropertyChanged(BR.buyCar);
    }

    @Bindable
    public CouponType getMaintenanceItem() {
        return maintenanceItem;
    }

    public void setMaintenanceItem(CouponType maintenanceItem) {
        this.maintenanceItem = maintenanceItem;
        this.notifyPropertyChanged(BR.maintenanceItem);
    }

    @Bindable
    public CouponType getDeductible() {
        return deductible;
    }

    public void setDeductible(CouponType deductible) {
        this.deductible = deductible;
        this.notifyPropertyChanged(BR.deductible);
    }
}
