/*
 * Server reply for a scanned code; QrScanner checks valueType against "20".
 */
package com.ixroro.mall.qr.model;

/**
 * 扫码结果：valueType 10 线下工单支付，20 隔空互传
 */
public class ScanResultModel {
    public String valueType;
    public OffLineWorkOrderQRModel offlineWorkOrder;
    public String value;
}
