/*
 * Wrapper around a shop from a third-party source that turns its site fields into a
 * SiteChangeEvent.
 */
package com.jalnotor.afterbooking.model;

import com.ixroro.mall.core.model.SiteChangeEvent;

import java.io.Serializable;

public class ShopForThird implements Serializable {

    private BookingShopModel shopInfo;

    public BookingShopModel getShopInfo() {
        if (shopInfo == null)
            shopInfo = new BookingShopModel();
        return shopInfo;
    }

    public SiteChangeEvent getSite() {
        // Each call builds a new event from the shop's site name and ID.
        return new SiteChangeEvent(getShopInfo().siteName, getShopInfo().siteID);
    }
}
