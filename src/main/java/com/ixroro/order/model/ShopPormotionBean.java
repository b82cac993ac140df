/*
 * Holds an order's promotion details in public fields: order and payment status text with numeric
 * codes, a nested promotion record, and the shop phone number.
 */
package com.ixroro.order.model;

public class ShopPormotionBean {
    public String orderID;
    public String subscription;
    public String orderStatus;
    public int orderStatusCode;
    public String paymentStatus;
    public int paymentStatusCode;

    public ShopPormation promotion;

    public String shopTel;

    public static class ShopPormation {
        public String thumb;
        public String summary;
        public String shopTitle;
        public String title;
        public int status;
        public String startDate;
        public String endDate;
        public String publishDate;
        public String serverTime;
        public String promotionID;
        public int paymentAvailable;

        /**
         * Appends a fixed time of 23:59:59 to endDate so the promotion counts through its whole
         * last day; a null endDate gives "null 23:59:59".
         */
        public String getEndDateByTime(){
            return endDate + " 23:59:59";
        }
    }
}
