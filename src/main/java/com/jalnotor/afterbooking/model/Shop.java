/*
 * Shop reference inside a repair order, with ID, contact, coordinates stored as strings and a shop
 * code, printed in full by toString.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;

public class Shop implements Serializable {

    public String id;
    /**
     * Only shopName has a default of ""; the other fields stay null until set.
     */
    public String shopName = "";
    public String address;
    public String tel;
    public String latitude;
    public String longitude;
    public String erpShopCode;

    @Override
    public String toString() {
        return "Shop{" +
                "id='" + id + '\'' +
                ", shopName='" + shopName + '\'' +
                ", address='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", erpShopCode='" + erpShopCode + '\'' +
                '}';
    }
}
