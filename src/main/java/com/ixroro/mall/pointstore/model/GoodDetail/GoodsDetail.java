/*
 * Holds one goods item's detail (name, IDs, shop, prices, pictures, parameters, payment and type
 * fields) as public fields with getters, and carries it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in exactly that order, so the two lists must always be changed
 * together. CREATOR gives the Android framework the constructor to call when it rebuilds an
 * instance from a Parcel or needs a typed array.
 */
package com.ixroro.mall.pointstore.model.GoodDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.pointstore.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetail implements Parcelable {
    public String name;
    public String sGoodsID;
    public String shopName;
    public String shopID;
    public String priceText;
    /**
     * Only objects built with the no-argument constructor start at "0"; unparcelled ones take
     * whatever string was written, which may be null.
     */
    public String referencePrice = "0";
    public String description;
    public List<String> goodsPic;
    public ShopInfo shopInfo;
    public String introduce;
    public List<GoodsParameter> parameter;
    public String paymentMethod;
    public String score;
    public String cash;
    public String goodsType;
    public String effective;
    public String thumbnails;
    public String supportShopType;

    public String getSupportShopType() {
        return supportShopType;
    }

    public void setSupportShopType(String supportShopType) {
        this.supportShopType = supportShopType;
    }

    public String getCash() {
        return cash;
    }

    public List<String> getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getDescription() {
        return description;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public List<GoodsParameter> getParameter() {
        return parameter;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getScore() {
        return score;
    }

    public String getsGoodsID() {
        return sGoodsID;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public GoodsDetail() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sGoodsID);
        dest.writeString(this.shopName);
        dest.writeString(this.shopID);
        dest.writeString(this.priceText);
        dest.writeString(this.description);
        dest.writeStringList(this.goodsPic);
        // shopInfo is nested as its own Parcelable together with its class name, so the reader
        // needs ShopInfo's class loader to rebuild it.
        dest.writeParcelable(this.shopInfo, flags);
        dest.writeString(this.introduce);
        // writeList writes each GoodsParameter as a Serializable value, because that class is not
        // Parcelable.
        dest.writeList(this.parameter);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.score);
        dest.writeString(this.cash);
        dest.writeString(this.goodsType);
        dest.writeString(this.effective);
        // referencePrice is written after effective rather than in declaration order, and the
        // constructor reads it back at that same place.
        dest.writeString(this.referencePrice);
        dest.writeString(this.thumbnails);
        dest.writeString(this.supportShopType);
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them; any mismatch would shift
     * every later value into the wrong field.
     */
    protected GoodsDetail(Parcel in) {
        this.name = in.readString();
        this.sGoodsID = in.readString();
        this.shopName = in.readString();
        this.shopID = in.readString();
        this.priceText = in.readString();
        this.description = in.readString();
        this.goodsPic = in.createStringArrayList();
        this.shopInfo = in.readParcelable(ShopInfo.class.getClassLoader());
        this.introduce = in.readString();
        // readList adds into an existing list, so the list is created first and the GoodsParameter
        // class loader is passed in for the Serializable values.
        this.parameter = new ArrayList<GoodsParameter>();
        in.readList(this.parameter, GoodsParameter.class.getClassLoader());
        this.paymentMethod = in.readString();
        this.score = in.readString();
        this.cash = in.readString();
        this.goodsType = in.readString();
        this.effective = in.readString();
        this.referencePrice = in.readString();
        this.thumbnails = in.readString();
        this.supportShopType = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<GoodsDetail> CREATOR = new Creator<GoodsDetail>() {
        public GoodsDetail createFromParcel(Parcel source) {
            return new GoodsDetail(source);
        }

        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };
}
