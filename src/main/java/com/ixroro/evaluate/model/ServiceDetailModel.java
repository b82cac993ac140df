/*
 * Detail of one service work order as a plain data holder: order, shop and time fields as strings,
 * plus nested feedback, the question list and any answers already given.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务订单工单详情数据类
 */
public class ServiceDetailModel implements Serializable {

    public String title;

    public String plateNumber;

    public String workOrderID;

    public String orderScore;

    public  String status;

    public  String workOrderTypeText;

    public String shopID;

    public  String shopName;

    public  String shopShortName;

    public  String shopLogoThumb;

    public  String shopSellerName;

    public  String orderID;

    public  String workOrderTime;

    public List<AnswerOption> answer;

    public ServiceDetailFeedBackModel feedback;

    public List<ServiceQuestionModel> question;

    public String questionGroup;

}
