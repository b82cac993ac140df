/*
 * Status holders parsed from order data, with colour rules: the instance methods colour by status
 * code and the static overload by status text. The nested classes reuse these for each order kind;
 * ScoreOrderStatus stands alone but shares codeColor.
 */
package com.ixroro.mall.order.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * 订单状态基类：状态码、状态文字、退款状态，以及状态文字的颜色
 */
public class BaseOrderStatus {
    /** 订单状态码 0待付款 10/20处理中 -10/-40已取消 80已完成 */
    public String orderStatus;
    public String orderStatusText;
    /** 退款状态码 10无退款 20退款中 30已退款 */
    public String refundStatus;
    public String refundStatusText;

    public int getStatusColor(Context context) {
        return codeColor(orderStatus);
    }

    public int getRefundStatusColor(Context context) {
        // Only a completed refund is grey; every other value, including null, uses the highlight
        // colour.
        return "30".equals(refundStatus) ? Color.GRAY : Color.parseColor("#ff7143");
    }

    /**
     * 按状态文字取颜色：待付款/退款中醒目，取消/关闭灰色，其余正文色
     */
    public static int getStatusColor(Context context, String statusText) {
        if (TextUtils.isEmpty(statusText)) return Color.parseColor("#333333");
        // Checks run in order, so text such as "取消中" is highlighted because the in-progress check
        // comes first.
        if (statusText.contains("待") || statusText.contains("中")) return Color.parseColor("#ff7143");
        if (statusText.contains("取消") || statusText.contains("关闭") || statusText.contains("已退款")) return Color.GRAY;
        return Color.parseColor("#333333");
    }

    static int codeColor(String code) {
        if ("0".equals(code)) return Color.parseColor("#ff7143");
        // Any negative code, such as "-10", is grey; null and all other codes fall through to the
        // body colour.
        if (code != null && code.startsWith("-")) return Color.GRAY;
        return Color.parseColor("#333333");
    }

    /** 违章、上牌、年检订单 */
    public static class WCAOrderStatus extends BaseOrderStatus {
    }

    /** 预约维修订单 */
    public static class RepairOrderStatus extends BaseOrderStatus {
    }

    /** 积分商品订单：退款状态由订单自己声明 */
    public static class ScoreOrderStatus {
        public String orderStatus;
        public String orderStatusText;

        public int getStatusColor(Context context) {
            return codeColor(orderStatus);
        }
    }

    /** OBD订单 */
    public static class OBDOrderStatus extends BaseOrderStatus {
        public String orderStatusCode;
    }

    /** 组合保养订单 */
    public static class MaintainComboStatus extends BaseOrderStatus {
    }
}
