package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

import java.util.ArrayList;

/**
 * 门店报价：一组项目
 */
public class ShopQuote {
    public String groupTag;
    public ArrayList<ShopQuoteItem> items;
}
