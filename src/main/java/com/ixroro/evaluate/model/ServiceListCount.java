package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 服务订单各个不同订单状态数量
 */
public class ServiceListCount implements Serializable{
    /** 状态 0未评价1已评价*/
    public String status;

    /** 数量0- */
    public String count;

}
