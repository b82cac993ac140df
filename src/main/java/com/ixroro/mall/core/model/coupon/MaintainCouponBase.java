/*
 * Deprecated voucher model that stores server values mostly as strings and parcels them for
 * Android components. Its parcel layout uses the same twenty-three fields, in the same order and
 * types, that CashVolumeCoupon writes first, so the two share their leading values.
 * CashVolumeCoupon then continues with more fields. The Creator rebuilds instances through the
 * protected Parcel constructor, while the public no-argument constructor leaves every field at its
 * default.
 */
package com.ixroro.mall.core.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 代金券(String，解决后台返回String，float，int)
 */
@Deprecated
public class MaintainCouponBase implements Parcelable {
    //=============================================公用字段
    public String startDate, endDate, serverTime;
    public String couponID, statusCode, status, kindCode;
    //=============================================公用字段===end
    /**
     * 代码
     */
    public String kind;
    /**
     * 类型 已作废
     */
    public String couponType;
    /**
     * 券名称描述
     */
    public String description;
    //================================
    /**
     * 优惠券名称
     */
    public String name;
    /**
     * 可使用店铺名称
     */
    public String shopName;
    /**
     * 原价
     */
    public String price;
    /**
     * 代金券面值
     */
    public float usePrice;
    /**
     * 服务器返回0或1, 0代表单选，显示隐藏规则同CheckBox
     */
    public int isChoose = 0;
    //==========================================

    public String briefDescription;
    public String useDate;
    public String couponGroupID;
    public String from;
    /**
     * Lists of strings written with writeStringList and read back as ArrayList by
     * createStringArrayList; a null list stays null.
     */
    public ArrayList<String> brand;
    public ArrayList<String> shopID;
    public String plateNumber;
    public String VIN;


    /**
     * The field order here must match writeToParcel exactly, because values are read by position.
     * usePrice and isChoose are the only primitives and use float and int reads.
     */
    protected MaintainCouponBase(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        serverTime = in.readString();
        couponID = in.readString();
        statusCode = in.readString();
        status = in.readString();
        kindCode = in.readString();
        kind = in.readString();
        couponType = in.readString();
        description = in.readString();
        name = in.readString();
        shopName = in.readString();
        price = in.readString();
        usePrice = in.readFloat();
        isChoose = in.readInt();
        briefDescription = in.readString();
        useDate = in.readString();
        couponGroupID = in.readString();
        from = in.readString();
        brand = in.createStringArrayList();
        shopID = in.createStringArrayList();
        plateNumber = in.readString();
        VIN = in.readString();
    }

    /**
     * Returns zero because nothing parceled is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(serverTime);
        dest.writeString(couponID);
        dest.writeString(statusCode);
        dest.writeString(status);
        dest.writeString(kindCode);
        dest.writeString(kind);
        dest.writeString(couponType);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(shopName);
        dest.writeString(price);
        dest.writeFloat(usePrice);
        dest.writeInt(isChoose);
        dest.writeString(briefDescription);
        dest.writeString(useDate);
        dest.writeString(couponGroupID);
        dest.writeString(from);
        dest.writeStringList(brand);
        dest.writeStringList(shopID);
        dest.writeString(plateNumber);
        dest.writeString(VIN);
    }

    /**
     * Called with a Parcel positioned at this object's first field; newArray only sizes an empty
     * array.
     */
    public static final Creator<MaintainCouponBase> CREATOR = new Creator<MaintainCouponBase>() {
        @Override
        public MaintainCouponBase createFromParcel(Parcel in) {
            return new MaintainCouponBase(in);
        }

        @Override
        public MaintainCouponBase[] newArray(int size) {
            return new MaintainCouponBase[size];
        }
    };

    /**
     * Leaves every reference field null, usePrice at 0, and isChoose at its initializer value of
     * 0.
     */
    public MaintainCouponBase() {
    }
}
