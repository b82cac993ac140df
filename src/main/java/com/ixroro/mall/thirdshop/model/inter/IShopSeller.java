/*
 * Lets different seller types expose the seller's name, phone, photo, title and QR image in the
 * same way.
 */
package com.ixroro.mall.thirdshop.model.inter;

/**
 * 店铺销售顾问
 */
public interface IShopSeller {
    String gainSellerName();

    String gainSellerTel();

    String gainSellerPhoto();

    String gainSellerTitle();

    String gainSellerQRImg();
}
