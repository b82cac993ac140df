/*
 * Abstract binding for the activity_car_monitor layout. It holds one final reference per exposed
 * view and three bindable variables, presenter, device and currentInfo, whose setters a subclass
 * implements. The static inflate overloads inflate that layout through DataBindingUtil, and the
 * bind overloads attach to an already inflated view. Overloads without a DataBindingComponent fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the fuller overload.
 * ObdDataBinderMapper answers this layout, given a matching tag, with
 * ActivityCarMonitorBindingImpl.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.ixroro.mall.obd.activity.CarMonitorActivity;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.view.CarCondition;
import com.ixroro.obd.R;

public abstract class ActivityCarMonitorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headIcon;
    @NonNull
    public final TextView seriesText;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final LinearLayout conditionDetailLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final CarCondition batteryCondition;
    @NonNull
    public final TextView obdCodeText;
    @NonNull
    public final CarCondition mileageCondition;
    @NonNull
    public final RelativeLayout conditionLayout;
    @NonNull
    public final CarCondition oilCondition;
    @NonNull
    public final View firstLineView;
    @NonNull
    public final View secondLineView;
    @NonNull
    public final View thirdLineView;
    @NonNull
    public final View fourthLineView;
    @NonNull
    public final LinearLayout monitorMenuLayout;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final RelativeLayout myConditionLayout;
    @NonNull
    public final CarCondition distanceCondition;
    @NonNull
    public final TextView noneText;
    @NonNull
    public final TextView plateText;
    @NonNull
    public final CarCondition totalDistanceCondition;
    @NonNull
    public final CarCondition voltageCondition;
    /**
     * The bindable variables are written by the subclass setters. The getters below only read
     * them, so they return null until the matching setter has run.
     */
    @Bindable
    protected CarMonitorActivity.MonitorClickHandler presenter;
    @Bindable
    protected OBDDevice device;
    @Bindable
    protected OBDCurrentInfo currentInfo;

    /**
     * The subclass passes every view already cast. This constructor only stores them, so the
     * argument order must match the subclass call exactly: many parameters share a type
     * (CarCondition, TextView, View), and a swap would not fail to compile.
     */
    protected ActivityCarMonitorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView headIcon
        , TextView seriesText
        , TextView modelText
        , ImageView thumbImage
        , LinearLayout conditionDetailLayout
        , MapView mapView
        , CarCondition batteryCondition
        , TextView obdCodeText
        , CarCondition mileageCondition
        , RelativeLayout conditionLayout
        , CarCondition oilCondition
        , View firstLineView
        , View secondLineView
        , View thirdLineView
        , View fourthLineView
        , LinearLayout monitorMenuLayout
        , TextView locationText
        , RelativeLayout myConditionLayout
        , CarCondition distanceCondition
        , TextView noneText
        , TextView plateText
        , CarCondition totalDistanceCondition
        , CarCondition voltageCondition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headIcon = headIcon;
        this.seriesText = seriesText;
        this.modelText = modelText;
        this.thumbImage = thumbImage;
        this.conditionDetailLayout = conditionDetailLayout;
        this.mapView = mapView;
        this.batteryCondition = batteryCondition;
        this.obdCodeText = obdCodeText;
        this.mileageCondition = mileageCondition;
        this.conditionLayout = conditionLayout;
        this.oilCondition = oilCondition;
        this.firstLineView = firstLineView;
        this.secondLineView = secondLineView;
        this.thirdLineView = thirdLineView;
        this.fourthLineView = fourthLineView;
        this.monitorMenuLayout = monitorMenuLayout;
        this.locationText = locationText;
        this.myConditionLayout = myConditionLayout;
        this.distanceCondition = distanceCondition;
        this.noneText = noneText;
        this.plateText = plateText;
        this.totalDistanceCondition = totalDistanceCondition;
        this.voltageCondition = voltageCondition;
    }

    /**
     * The implementation stores the handler, marks it dirty and schedules a rebind so the click
     * listeners are refreshed.
     */
    public abstract void setPresenter(@Nullable CarMonitorActivity.MonitorClickHandler presenter);

    @Nullable
    public CarMonitorActivity.MonitorClickHandler getPresenter() {
        return presenter;
    }

    /**
     * The implementation stores the device and schedules a rebind of the device text fields and
     * the thumbnail.
     */
    public abstract void setDevice(@Nullable OBDDevice device);

    @Nullable
    public OBDDevice getDevice() {
        return device;
    }

    /**
     * The implementation stores the info and schedules a rebind of the condition values.
     */
    public abstract void setCurrentInfo(@Nullable OBDCurrentInfo currentInfo);

    @Nullable
    public OBDCurrentInfo getCurrentInfo() {
        return currentInfo;
    }

    /**
     * With attachToRoot false, root is used only for layout params and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ActivityCarMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_car_monitor, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is supplied, so the root view is created without parent layout params until it is
     * added somewhere.
     */
    @Nullable
    public static ActivityCarMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null root and false matches LayoutInflater.inflate(resource, null, false).
        return DataBindingUtil.inflate(inflater, R.layout.activity_car_monitor, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCarMonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarMonitorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the mapper returning a binding for activity_car_monitor. A view whose
        // tag does not match makes the mapper throw IllegalArgumentException before the cast is
        // reached.
        return (ActivityCarMonitorBinding)bind(bindingComponent, view, R.layout.activity_car_monitor);
    }
}
