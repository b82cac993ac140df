/*
 * A gift good that can be bought with points, with display helpers for list rows and
 * SelectableItem state keyed by sGoodsID. Selection starts off and the item starts enabled;
 * setEnable lets callers disable it.
 */
package com.jalnotor.afterbooking.model;

import com.jalnotor.afterbooking.base.inter.SelectableItem;

import java.io.Serializable;

public class ScoreGood implements SelectableItem, Serializable {

    public String name = "";
    public String sGoodsID;
    public String shopName;
    public String shopID;
    public String priceText = "";
    public String referencePrice;
    public String thumbnails;
    public String paymentMethod;
    public String score;
    public String cash;

    public String showTitle() {
        return name;
    }

    public String showScore() {
        return priceText;
    }

    public String showShop() {
        // The prefix is a fixed label in front of the shop name; a null shopName is printed as
        // "null".
        return "店铺：" + shopName;
    }

    public String showItemScore() {
        // Name and price text joined by one space, for example "Mug 200" from name "Mug" and
        // priceText "200".
        return name + " " + priceText;
    }

    /**
     * A null or non-numeric score gives 0 instead of throwing.
     */
    public Long getScore() {
        try {
            return Long.parseLong(score);
        } catch (Exception e) {
            return 0L;
        }
    }

    private boolean isSelected = false;

    /**
     * Items start enabled until setEnable(false) is called.
     */
    private boolean isEnable = true;

    @Override
    public String currentItemUniqueID() {
        // sGoodsID is the key the selection logic uses to tell goods apart.
        return sGoodsID;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "ScoreGood{" +
                "name='" + name + '\'' +
                ", sGoodsID='" + sGoodsID + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopID='" + shopID + '\'' +
                ", priceText='" + priceText + '\'' +
                ", referencePrice='" + referencePrice + '\'' +
                ", thumbnails='" + thumbnails + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", score='" + score + '\'' +
                ", cash='" + cash + '\'' +
                '}';
    }
}
