/*
 * Plain data holder for one member-activity order and its promotion, with fields kept as the
 * server's strings; getEndDateByTime is the only logic.
 */
package com.ixroro.mall.extendedwarranty.model;

/**
 * 会员活动订单（订单列表中的一项）
 */
public class MemberActivity {
    public String orderID;
    public String orderStatus;//订单状态文字
    public String orderStatusCode;//订单状态码，"0" 待付款
    public String priceText;//支付金额
    public String captcha;//验证码
    public String refund;//"1" 可退款
    public String refundStatus;
    public String refundStatusText;
    public String shopID;
    public String shopTitle;
    public Promotion promotion;

    public static class Promotion {
        public String thumb;
        public String title;
        public String startDate;
        public String endDate;
        public String serverTime;
        public String status;//"30" 活动已结束

        /**
         * 活动最后一天到当天结束为止
         */
        public String getEndDateByTime() {
            // Appends a fixed end-of-day time, so an endDate of "2020-01-31" becomes "2020-01-31
            // 23:59:59"; a null endDate yields the text "null 23:59:59".
            return endDate + " 23:59:59";
        }
    }
}
