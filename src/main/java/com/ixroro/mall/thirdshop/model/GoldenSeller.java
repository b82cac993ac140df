/*
 * Stores a seller's name, phone, photo, title and QR image as strings. Each IShopSeller gain
 * method returns its field unchanged, so an unset field comes back null. It is Serializable and
 * holds only strings.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.mall.thirdshop.model.inter.IShopSeller;

import java.io.Serializable;

/**
 * 4S 店家黄金销售顾问
 */
public class GoldenSeller implements IShopSeller, Serializable {
    public String sellerName;
    public String sellerTel;
    public String sellerPhoto;
    public String sellerTitle;
    public String sellerQrImg;

    @Override
    public String gainSellerName() {
        return sellerName;
    }

    @Override
    public String gainSellerTel() {
        return sellerTel;
    }

    @Override
    public String gainSellerPhoto() {
        return sellerPhoto;
    }

    @Override
    public String gainSellerTitle() {
        return sellerTitle;
    }

    @Override
    public String gainSellerQRImg() {
        return sellerQrImg;
    }

}
