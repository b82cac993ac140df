/*
 * Pairs a ShopInfo with a BaseInfo held as autoInfo in one search result entry.
 */
package com.ixroro.mall.thirdshop.model;

public class ShopSearchAuto {

    public ShopInfo shopInfo;
    public BaseInfo autoInfo;

}
