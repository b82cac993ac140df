/*
 * Reuses the agency order page for vehicle inspection, changing only the order type and the title.
 */
package com.ixroro.aroundservice.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.util.AroundServicePayLauncher;

/**
 * 车辆年检代办
 */
@Route(path = "/AroundService/vehicle_inspection")
public class VehicleInspectionActivity extends DriversLicenseChangeActivity {
    @Override
    protected int serviceType() {
        // Sent with the order and passed on to payment, so this type leads to the order list after
        // paying.
        return AroundServicePayLauncher.TYPE_INSPECTION;
    }

    @Override
    protected String serviceTitle() {
        return "车辆年检";
    }
}
