/*
 * Holds one points-order detail for Java serialization. It keeps status, refund and payment codes
 * next to their display texts, amounts as strings, and nested MyAuto, GoodsInfo and PickupPointT
 * objects. Every field is public and also has a getter and setter pair, so callers can use either.
 * Serialising it writes the whole object graph, so each nested type must implement Serializable or
 * writeObject throws NotSerializableException. GoodsInfo already does.
 */
package com.ixroro.mall.pointstore.model;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.model.auto.PickupPointT;

import java.io.Serializable;

public class ScoreOrderDetailBean implements Serializable {
    public String orderID; // 订单号
    /**
     * Raw status value. Show orderStatusText to users instead of mapping this code locally.
     */
    public String orderStatus; //订单状态
    public String orderStatusText; //订单状态文本
    public String refundStatus;//退款状态
    public String refundStatusText;//退款状态文本
    public String paymentStatus;//支付状态
    /**
     * Nested object that is serialised together with the order.
     */
    public MyAuto myAuto; //我的爱车
    /**
     * Carries its own goodsType, separate from the order-level goodsType below, so the two can
     * disagree.
     */
    public GoodsInfo goodsInfo;//商品信息
    public String couponID; //优惠券ID
    public String couponType;//优惠券类型
    public String useDate; //有效期
    public String orderCreateTime; //下单时间
    public String paymentTime; //支付时间
    /**
     * Display text for paymentID, paired with it the same way the status fields are.
     */
    public String paymentIDText; //付款方式文本
    public String paymentID; //付款方式
    /**
     * Amounts are kept as strings, so callers must parse them before doing arithmetic and handle
     * null or malformed values.
     */
    public String paidScore; //实付积分
    public String paidCash; //到店应付
    /**
     * Nested pickup location, serialised together with the order.
     */
    public PickupPointT shopPoint; //交付地点
    /**
     * Order-level goods type, readable without going through goodsInfo, which may be null.
     */
    public String goodsType;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusText() {
        return refundStatusText;
    }

    public void setRefundStatusText(String refundStatusText) {
        this.refundStatusText = refundStatusText;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getPaidScore() {
        return paidScore;
    }

    public void setPaidScore(String paidScore) {
        this.paidScore = paidScore;
    }

    public String getPaidCash() {
        return paidCash;
    }

    public void setPaidCash(String paidCash) {
        this.paidCash = paidCash;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getPaymentIDText() {
        return paymentIDText;
    }

    public void setPaymentIDText(String paymentIDText) {
        this.paymentIDText = paymentIDText;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public MyAuto getMyAuto() {
        return myAuto;
    }

    public void setMyAuto(MyAuto myAuto) {
        this.myAuto = myAuto;
    }

    public PickupPointT getShopPoint() {
        return shopPoint;
    }

    public void setShopPoint(PickupPointT shopPoint) {
        this.shopPoint = shopPoint;
    }
}
