/*
 * Abstract binding for the activity_my_car_condition layout. It stores thirteen view references,
 * twelve MyCarCondition views and one title TextView, plus a single bindable OBDCurrentInfo whose
 * setter a subclass implements. The inflate and bind overloads mirror each other, and those
 * without a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent() before
 * delegating. ObdDataBinderMapper answers this layout with ObdCurrentInfoBinding, and bind casts
 * that result to this type.
 */
package com.ixroro.obd.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.view.MyCarCondition;
import com.ixroro.obd.R;

public abstract class ActivityMyCarConditionBinding extends ViewDataBinding {
    @NonNull
    public final MyCarCondition oilCondition;
    @NonNull
    public final MyCarCondition distanceCondition;
    @NonNull
    public final MyCarCondition voltageCondition;
    @NonNull
    public final MyCarCondition coolantCondition;
    @NonNull
    public final MyCarCondition mileageCondition;
    @NonNull
    public final MyCarCondition maintenanceCondition;
    @NonNull
    public final MyCarCondition totalDistanceCondition;
    @NonNull
    public final MyCarCondition residualOilCondition;
    @NonNull
    public final MyCarCondition estimateCondition;
    @NonNull
    public final MyCarCondition batteryCondition;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MyCarCondition unitCondition;
    @NonNull
    public final MyCarCondition historyCondition;
    /**
     * Written only through the subclass setter, so getCurrentInfo returns null until that setter
     * has run.
     */
    @Bindable
    protected OBDCurrentInfo currentInfo;

    /**
     * Only stores the views handed in by the subclass. Twelve parameters share the MyCarCondition
     * type, so the argument order must match the subclass call exactly; a swap compiles and
     * silently binds the wrong view.
     */
    protected ActivityMyCarConditionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MyCarCondition oilCondition
        , MyCarCondition distanceCondition
        , MyCarCondition voltageCondition
        , MyCarCondition coolantCondition
        , MyCarCondition mileageCondition
        , MyCarCondition maintenanceCondition
        , MyCarCondition totalDistanceCondition
        , MyCarCondition residualOilCondition
        , MyCarCondition estimateCondition
        , MyCarCondition batteryCondition
        , TextView titleText
        , MyCarCondition unitCondition
        , MyCarCondition historyCondition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oilCondition = oilCondition;
        this.distanceCondition = distanceCondition;
        this.voltageCondition = voltageCondition;
        this.coolantCondition = coolantCondition;
        this.mileageCondition = mileageCondition;
        this.maintenanceCondition = maintenanceCondition;
        this.totalDistanceCondition = totalDistanceCondition;
        this.residualOilCondition = residualOilCondition;
        this.estimateCondition = estimateCondition;
        this.batteryCondition = batteryCondition;
        this.titleText = titleText;
        this.unitCondition = unitCondition;
        this.historyCondition = historyCondition;
    }

    /**
     * The subclass decides which MyCarCondition views the info feeds and schedules their rebind.
     */
    public abstract void setCurrentInfo(@Nullable OBDCurrentInfo currentInfo);

    @Nullable
    public OBDCurrentInfo getCurrentInfo() {
        return currentInfo;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static ActivityMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_car_condition, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is supplied, so the root view is created without parent layout params.
     */
    @Nullable
    public static ActivityMyCarConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_car_condition, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMyCarConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The mapper throws IllegalArgumentException if the view's tag is not exactly
     * "layout/activity_my_car_condition_0", before any cast happens.
     */
    @NonNull
    public static ActivityMyCarConditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyCarConditionBinding)bind(bindingComponent, view, R.layout.activity_my_car_condition);
    }
}
