/*
 * Detail of a single bill, filled from JSON by BillController.loadBillDetail. Every scalar field
 * is a String, including amounts and times, so any numeric or date handling is left to callers. It
 * implements IBillType by returning the transactionType and costTypeCode codes unchanged.
 * BalanceBillMatter, by contrast, turns its code into a display label.
 */
package com.ixroro.bill.model;

import java.util.ArrayList;

/**
 * 账单详情
 */
public class BillDetail implements IBillType {
    public String description;//账单描述
    public String costTypeCode;//费用类型编码
    public String costType;//费用类型
    public String transactionType;//交易类型 10充值20消费30退款
    public String amountToPay;//消费预存款
    public String orderCreateTime;//创建时间
    public String payTime;//支付时间
    public String orderID;//订单号
    public String paymentID;//支付方式编码
    public String paymentIDText;//支付方式说明
    public String tradeID;//交易号
    public String shopName;//店面名称
    public String payerID;//消费人 ID
    public String storedID;//归属人ID
    public String note;//备注
    public String autoPrice;//车辆售价
    public String total;//总费用
    public String workOrder;//工单号
    public String refundAmount;//退款金额
    public String refundReason;//退款原因
    public String refundTime;//退款时间
    public String score;//消费积分
    public String erpCode;//ERP编码
    public ArrayList<Preferential> preferential;//优惠信息

    @Override
    public String getTransactionType() {
        return transactionType;
    }

    @Override
    public String getCostTypeCode() {
        return costTypeCode;
    }

    /**
     * Prints every field in declaration order. The preferential list is rendered by
     * ArrayList.toString, so each Preferential appears in Object's default form because that class
     * does not override toString.
     */
    @Override
    public String toString() {
        return "BillDetail{" +
                "description='" + description + '\'' +
                ", costTypeCode='" + costTypeCode + '\'' +
                ", costType='" + costType + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", amountToPay='" + amountToPay + '\'' +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", orderID='" + orderID + '\'' +
                ", paymentID='" + paymentID + '\'' +
                ", paymentIDText='" + paymentIDText + '\'' +
                ", tradeID='" + tradeID + '\'' +
                ", shopName='" + shopName + '\'' +
                ", payerID='" + payerID + '\'' +
                ", storedID='" + storedID + '\'' +
                ", note='" + note + '\'' +
                ", autoPrice='" + autoPrice + '\'' +
                ", total='" + total + '\'' +
                ", workOrder='" + workOrder + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", score='" + score + '\'' +
                ", erpCode='" + erpCode + '\'' +
                ", preferential=" + preferential +
                '}';
    }
}
