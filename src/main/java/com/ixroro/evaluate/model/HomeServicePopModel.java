package com.ixroro.evaluate.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 服务管家 服务满意度弹框提示类
 */
public class HomeServicePopModel implements Serializable {
    /** 订单id*/
    @Expose
    public String orderID;

    /** 服务订单数量*/
    @Expose
    public int count;

    /** 当天是否提示*/
    @Expose
    public boolean todayPop=false;

}
