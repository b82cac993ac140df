/*
 * Maintenance-record query order data that adds display helpers over the status fields and color
 * methods inherited from BaseOrderStatus.
 */
package com.ixroro.aroundservice.maintenancerecord.model;

import android.content.Context;

import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.socialshare.pojo.ShareContent;

/**
 * 维保记录查询订单
 */
public class MaintenanceQueryOrderBean extends BaseOrderStatus {
    public String orderID;
    public String VIN;
    public String brand;
    public String model;
    public String orderAmound;
    public String orderCreateTime;
    public String scheduledTime;
    public String paymentIDText;
    public String paidTime;
    public String prepayID;
    public String reportPath;
    public ShareContent share;

    public int getOrderStatusTextColor(Context context) {
        // Delegates to the inherited status color, so views can bind the order color under this
        // name.
        return getStatusColor(context);
    }

    /** 退款状态 "10" 为无退款，不显示 */
    public String getRefundStatusText() {
        // Returns null when refundStatus is null or "10", so callers can hide the refund line;
        // otherwise it returns the server's refundStatusText.
        return refundStatus == null || "10".equals(refundStatus) ? null : refundStatusText;
    }

    public int getRefundStatusTextColor(Context context) {
        return getRefundStatusColor(context);
    }
}
