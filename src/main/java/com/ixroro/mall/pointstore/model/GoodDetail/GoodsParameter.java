package com.ixroro.mall.pointstore.model.GoodDetail;

/**
 * One key/value row of GoodsDetail.parameter.
 */
public class GoodsParameter {
    public String value;
    public String key;
}
