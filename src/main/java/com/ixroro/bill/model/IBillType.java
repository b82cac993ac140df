package com.ixroro.bill.model;

/**
 * 账单类型
 */
public interface IBillType {
    // 获取交易类型
    String getTransactionType();

    //获取费用类型
    String getCostTypeCode();

}
