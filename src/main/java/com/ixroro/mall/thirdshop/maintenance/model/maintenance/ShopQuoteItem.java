package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 报价项目，choose 为 1 表示选中
 */
public class ShopQuoteItem {
    public String itemGroupID;
    public String name;
    public String price;
    public int choose;
    public boolean isPlatformRecommend;
}
