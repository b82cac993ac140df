package com.ixroro.mall.usedcar.model;

/**
 * 我发布的卖车信息
 */
public class SellCarInfo {
    public String car_source_no;
    public String car_name;
    public String estimate_price;
    public String path;
    // 1 待审核 2 审核通过 3 未通过
    public String check_status;
    // 0 待上架 1 下架 2 被举报下架 3 上架 4 已售
    public String product_status;
}
