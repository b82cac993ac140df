/*
 * Order model shared by violation-handling, licence-renewal and inspection orders; the status
 * fields and colors come from the inherited WCAOrderStatus.
 */
package com.ixroro.aroundservice.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

import java.util.ArrayList;

/**
 * 周边服务订单（违章代办、驾照换证、车辆年检）
 */
public class IllegalOrderDetail extends BaseOrderStatus.WCAOrderStatus {
    public String orderID;
    public String plateNumber;
    /** 6 违章代办，15 驾照换证，16 车辆年检 */
    public int type;
    /**
     * Display text that the detail page shows; the numeric code is held separately in type.
     */
    public String serviceType;
    public String amount;
    public String createTime;
    public String autoVariety;
    public String contactName;
    public String contactPhone;
    public String cancelReason;
    /**
     * The violations this order covers; the detail page handles null.
     */
    public ArrayList<IllegalQueryResultInfo> illegals;
}
