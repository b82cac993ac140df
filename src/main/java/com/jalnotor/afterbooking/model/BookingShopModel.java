/*
 * Shop entry in the booking list that adds selection state, an applicability flag and site fields
 * to MaintenanceShop. Through SelectableItem it reports the shop ID as its unique key and counts
 * as enabled only when applicable is the string "1".
 */
package com.jalnotor.afterbooking.model;

import android.os.Parcelable;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.jalnotor.afterbooking.base.inter.SelectableItem;

import java.io.Serializable;

public class BookingShopModel extends MaintenanceShop implements Parcelable, SelectableItem, Serializable {

    private boolean isSelected = false;

    /**
     * The string "1" means applicable; any other value, null included, makes getApplicable and
     * isEnable return false.
     */
    public String applicable = "1";
    public String siteID = "";
    public String siteName = "";

    public String convertDistance(boolean withUnit) {
        // Converts the inherited distance into a Double and passes it to PriceFormatter, which
        // adds a unit only when withUnit is true.
        return PriceFormatter.formatDistance(Double.valueOf(distance), withUnit);
    }

    public boolean isUsed() {
        try {
            return used == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getApplicable() {
        return "1".equals(applicable);
    }

    @Override
    public String currentItemUniqueID() {
        // The inherited shopID is the key the selection logic uses to tell items apart.
        return shopID;
    }

    @Override
    public boolean isEnable() {
        // Only applicable shops can be enabled for selection.
        return getApplicable();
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
        return "BookingShopModel{" +
                "isSelected=" + isSelected +
                ", applicable='" + applicable + '\'' +
                ", shopID='" + shopID + '\'' +
                ", shopPhoto='" + shopPhoto + '\'' +
                ", used=" + used +
                ", brandThumb='" + brandThumb + '\'' +
                ", shopTel='" + shopTel + '\'' +
                ", shopTitle='" + shopTitle + '\'' +
                ", distance=" + distance +
                ", promotionTitle='" + promotionTitle + '\'' +
                ", rescueTel='" + rescueTel + '\'' +
                ", shopPoint=" + shopPoint +
                ", promotionList=" + promotionList +
                ", maintenanceList=" + maintenanceList +
                ", shopType='" + shopType + '\'' +
                ", address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", city='" + city + '\'' +
                ", headType='" + headType + '\'' +
                '}';
    }

}
