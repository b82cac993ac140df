/*
 * Reuses the order detail screen and only changes the pay type to 16, for vehicle-inspection
 * orders.
 */
package com.ixroro.aroundservice.fragment;

import com.ixroro.aroundservice.util.AroundServicePayLauncher;

/**
 * 车辆年检订单详情
 */
public class VehiclesOrderDetailFragment extends IllegalOrderDetailFragment {
    @Override
    protected int payType() {
        return AroundServicePayLauncher.TYPE_INSPECTION;
    }
}
