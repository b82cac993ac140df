/*
 * Reuses the order detail screen and only changes the pay type to 15, for licence-renewal orders.
 */
package com.ixroro.aroundservice.fragment;

import com.ixroro.aroundservice.util.AroundServicePayLauncher;

/**
 * 驾照换证订单详情
 */
public class LicenseOrderDetailFragment extends IllegalOrderDetailFragment {
    @Override
    protected int payType() {
        return AroundServicePayLauncher.TYPE_LICENSE;
    }
}
