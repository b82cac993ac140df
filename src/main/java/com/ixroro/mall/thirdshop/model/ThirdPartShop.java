/*
 * Pairs a shop's ShopInfo with the content used to share it; both fields are private and have
 * getters only.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.socialshare.pojo.ShareContent;

/**
 * 店铺详情: 店铺信息与分享内容
 */
public class ThirdPartShop {
    private ShopInfo shopInfo;
    private ShareContent share;

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public ShareContent getShare() {
        return share;
    }
}
