/*
 * Pairs one shop's info with its list of package goods and a rule string.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

import com.ixroro.mall.thirdshop.model.ShopInfo;

import java.util.ArrayList;

/**
 * 门店套餐服务列表和门店 信息
 */
public class MaintenanceShopGoods {

    public ShopInfo shopInfo;

    public ArrayList<GoodsInfo> goodsList;

    public String rule;
}
