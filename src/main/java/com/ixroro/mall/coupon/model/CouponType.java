/*
 * Holds the unused, used and overdue counts of one coupon category for data binding, with each
 * setter notifying its BR id.
 */
package com.ixroro.mall.coupon.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ixroro.mall.core.BR;

import java.io.Serializable;

public class CouponType extends BaseObservable implements Serializable{

    public String unusedCount;

    public String usedCount;

    public String overdueCount;
    @Bindable
    public String getUsedCount() {
        // Appending an empty string turns a null count into the text "null" instead of returning
        // null. The other two getters do the same.
        return usedCount + "";
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
        this.notifyPropertyChanged(BR.usedCount);
    }

    @Bindable
    public String getUnusedCount() {
        return unusedCount + "";
    }

    public void setUnusedCount(String unusedCount) {
        this.unusedCount = unusedCount;
        this.notifyPropertyChanged(BR.unusedCount);
    }

    @Bindable
    public String getOverdueCount() {
        return overdueCount + "";
    }

    public void setOverdueCount(String overdueCount) {
        this.overdueCount = overdueCount;
        this.notifyPropertyChanged(BR.overdueCount);
    }

}
