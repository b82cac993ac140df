/*
 * Links an item ID to its ShopInfo and its InstallmentKind terms.
 */
package com.ixroro.mall.thirdshop.model;

public class FilterInstallmentBean {
    public String itemID;
    public ShopInfo shopInfo;
    public InstallmentKind installmentInfo;
}
