/*
 * Holds one car on sale in a shop. Its two getters pass the raw price strings through
 * PriceFormatter for display; isInPromotion is an int flag.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.mall.core.location.PriceFormatter;

/**
 * 店铺在售车型的基本信息
 */
public class AutoBaseInfoThirdShop {
    public String itemID;
    public String itemName;
    public String itemThumb;
    public String itemDescription;
    public String itemPrice;
    public String itemOrigPrice;
    /**
     * 1: 促销中
     */
    public int isInPromotion;

    public String getItemPriceString() {
        return PriceFormatter.formatPrice(itemPrice);
    }

    public String getItemOrigPriceString() {
        return PriceFormatter.formatPrice(itemOrigPrice);
    }
}
