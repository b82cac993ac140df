/*
 * Extends the list item with the full detail of one car and formats its prices for display, in
 * units of ten thousand yuan. Three getters trim the price strings and append the unit. The total
 * and savings getters parse the strings as floats and format them to two decimals.
 */
package com.ixroro.mall.usedcar.model;

import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.socialshare.pojo.ShareContent;

import java.util.ArrayList;

/**
 * 车源详情，价格单位万元
 */
public class CarDetail extends UsedCarBase {
    public String cover;
    public ArrayList<Image> image;
    public String new_car_price;
    public String purchase_tax;
    public String gearbox;
    public String city;
    public String description;
    public String seller_name;
    public String seller_photo;
    public String mobile;
    public ShareContent share;

    public String getCarPrice() {
        return UsedCarTextUtils.trimTrailingZeros(price) + "万";
    }

    public String getNewCarPrice() {
        return UsedCarTextUtils.trimTrailingZeros(new_car_price) + "万";
    }

    public String getPurchasePrice() {
        return UsedCarTextUtils.trimTrailingZeros(purchase_tax) + "万";
    }

    /**
     * Requires new_car_price and purchase_tax to be numeric strings; for example 15.5 and 1.2 add
     * up to 16.7, shown as 16.70万.
     */
    private float allPrice() {
        return Float.parseFloat(new_car_price) + Float.parseFloat(purchase_tax);
    }

    public String getAllPrice() {
        return String.format("%.2f万", allPrice());
    }

    public String getSavePrice() {
        // Savings is the total new-car cost minus this car's price; for example 16.7 minus 9.8 is
        // shown as 6.90万.
        return String.format("%.2f万", allPrice() - Float.parseFloat(price));
    }
}
