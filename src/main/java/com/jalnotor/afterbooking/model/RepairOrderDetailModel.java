/*
 * Details of a repair booking order as plain public fields, with a getter that picks between the
 * two appointment date fields and a getter that creates the shop point when it is missing.
 */
package com.jalnotor.afterbooking.model;

import android.text.TextUtils;

import java.io.Serializable;

public class RepairOrderDetailModel implements Serializable {

    public String hasComment;
    public String shopPhoto;
    public String orderId;
    public String serviceType;
    /**
     * Both appointment date fields default to "", so getBookingTime does not return null unless
     * one of them is set to null.
     */
    public String appintmentDate = "";
    public String apppintmentDate = "";
    public String serviceName;
    public String name = "";
    public String phone = "";
    public String plateNumber = "";
    public String autoModel;
    public String serviceAdviserName;
    public String mechanicName;
    public Shop shopPoint;
    public String workOrderID;
    public String orderStatus;
    public String orderStatusText;
    public String remark;

    // Prefers apppintmentDate, falls back to appintmentDate when it is empty
    public String getBookingTime() {
        // TextUtils.isEmpty treats null as empty, so a null apppintmentDate also falls back to
        // appintmentDate.
        return TextUtils.isEmpty(apppintmentDate) ? appintmentDate : apppintmentDate;
    }

    public Shop getShopPoint() {
        // Created on first use, so callers can read shop fields without a null check.
        if (shopPoint == null) shopPoint = new Shop();
        return shopPoint;
    }

    @Override
    public String toString() {
        return "RepairOrderDetailModel{" +
                "hasComment='" + hasComment + '\'' +
                ", shopPhoto='" + shopPhoto + '\'' +
                ", orderId='" + orderId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", appintmentDate='" + appintmentDate + '\'' +
                ", apppintmentDate='" + apppintmentDate + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", autoModel='" + autoModel + '\'' +
                ", serviceAdviserName='" + serviceAdviserName + '\'' +
                ", mechanicName='" + mechanicName + '\'' +
                ", shopPoint=" + shopPoint +
                ", workOrderID='" + workOrderID + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderStatusText='" + orderStatusText + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
