/*
 * One row of the service order list for evaluation, holding shop, work order, plate number, time,
 * status and score, each as a String.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 服务订单列表数据类
 */
public class ServiceEvaluationListModel implements Serializable{
    public String shopID;

    /** 评分*/
    public String score;

    public String workOrderID;

    public  String workOrderTypeText;

    public  String plateNumber;

    public  String workOrderTime;

    public  String orderID;

    public  String status;

    public  String shopShortName;

    public  String shopLogoThumb;

}
