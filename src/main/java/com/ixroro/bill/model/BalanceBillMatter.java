/*
 * One line item of a balance statement as parsed from JSON; transactionType is private, so callers
 * see only the label from getTransactionType.
 */
package com.ixroro.bill.model;

import android.text.TextUtils;

public class BalanceBillMatter extends BillMatter {
    public String url;//url跳转地址
    public String description;//消费描述
    public String billID;
    public String payTime;
    public double number;
    public String costType;//费用类型名称
    private String transactionType;//交易类型

    /**
     * transactionType（交易类型）
     * 10 充值
     * 20 消费
     * 30 退款
     */
    public String getTransactionType() {
        // An empty or null code, or any code other than the three listed, gives an empty string,
        // never null.
        if (TextUtils.isEmpty(transactionType)) {
            return "";
        }
        if (transactionType.equals("10")) {
            return "充值";
        }
        if (transactionType.equals("20")) {
            return "消费";
        }
        if (transactionType.equals("30")) {
            return "退款";
        }
        return "";
    }

    /**
     * True only when billID is non-empty and every other field is empty or zero; an entry whose
     * fields are all empty, billID included, yields false.
     */
    public boolean isNull() {
        return !TextUtils.isEmpty(billID) && TextUtils.isEmpty(payTime) && TextUtils.isEmpty(url) && TextUtils.isEmpty(description) && number==0 && TextUtils.isEmpty(costType)
                && TextUtils.isEmpty(transactionType);
    }
}
