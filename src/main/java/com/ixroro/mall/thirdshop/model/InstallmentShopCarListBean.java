/*
 * Holds a brand name with its list of InstallmentBuyingSeries entries.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;

import java.util.List;

public class InstallmentShopCarListBean {
    public List<InstallmentBuyingSeries> series;
    public String brandName;
}
