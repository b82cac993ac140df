/*
 * Bundles the detail payload: SpecialAutoInfo, ShopInfo, purchase option lists and share content.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.socialshare.pojo.ShareContent;

public class SpecialCarDetailBean {

    public SpecialAutoInfo autoInfo;
    public ShopInfo shopInfo;
    public PurchaseArg purchaseArg;
    public ShareContent share;

}
