/*
 * Server reply after an evaluation is submitted: order and user IDs, score, available points,
 * status and an optional gift.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 提交评价后服务器返回类
 */
public class ServiceUpdateReturn implements Serializable{
    /** 订单id*/
    public String orderID;

    /** 我的ID*/
    public String myAutoID;

    /** 评价分数*/
    public String score;

    /** 工单可用积分*/
    public String availableScore;

    /** 礼品*/
    public ServiceGift gif;

    public  String status;

    /**
     * Non-static inner class, so each gift instance belongs to an enclosing reply.
     */
    public class ServiceGift implements Serializable{
        /** 礼品的商品(SPU)ID*/
        public String sGoodsID;

        /** 礼品名称*/
        public String name;

        /** 店铺ID*/
        public String shopID;

        /** 店铺名称*/
        public String shopName;

    }

}
