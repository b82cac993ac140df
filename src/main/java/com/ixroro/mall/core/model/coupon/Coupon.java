/*
 * Describes a coupon and parcels it for passing between Android components. Its parcel layout
 * starts with the same nineteen string and number fields, startDate through from, that
 * CashVolumeCoupon uses. It then diverges: brand is a list of Brand objects rather than strings,
 * and there are no shop, plate or VIN fields. Its grouped coupons are CashVolumeCoupon instances,
 * so nested entries follow that class's layout.
 */
package com.ixroro.mall.core.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.auto.model.Brand;

import java.util.ArrayList;

/**
 * 具有更多优惠券属性的基础类
 * <p>
 * status  描述 动画样式(订单-服务类型)
 * 10：activated 已激活 已领取           0
 * 20：notInWork 未生效    待领取          20
 * 30：available 能使用   可使用 30
 * 40：unavailable 不能使用   不可用  40
 * 50：TODO：需确认状态    目前还不知  50
 * 60：notStart 未开始（未领取） 待领取  20
 * 70：hasReceive 已领取 已领取 0
 * 80：hasUse 已使用 已失效   40
 * 90：overDue 已过期 已失效 40
 */
public class Coupon implements Parcelable {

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
    public String useDate;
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
    public String couponGroupID;
    public String from;

    /**
     * Holds CashVolumeCoupon entries, not Coupon, so nested items are parceled and rebuilt with
     * that class's Creator.
     */
    public ArrayList<CashVolumeCoupon> couponGroup;

    /**
     * A typed list of Brand parcelables read with Brand.CREATOR, unlike the string brand lists in
     * the other coupon classes.
     */
    public ArrayList<Brand> brand;

    public int effective; // 优惠券可使用，1=可以。
    public ArrayList<String> specialCondition;

    public ItemCouponProperty maintenance;


    /**
     * The only constructor; it reads values in the order writeToParcel writes them, so both must
     * change together, or every later field reads the wrong bytes.
     */
    protected Coupon(Parcel in) {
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
        brand = in.createTypedArrayList(Brand.CREATOR);
        effective = in.readInt();
        specialCondition = in.createStringArrayList();
        maintenance = in.readParcelable(ItemCouponProperty.class.getClassLoader());
        couponGroup = in.createTypedArrayList(CashVolumeCoupon.CREATOR);
    }


    /**
     * Returns zero because no parceled field is a file descriptor.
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
        // writeTypedList writes each Brand without its class name, so the reader must supply
        // Brand.CREATOR at this same position.
        dest.writeTypedList(brand);
        dest.writeInt(effective);
        dest.writeStringList(specialCondition);
        dest.writeParcelable(maintenance, flags);
        dest.writeTypedList(couponGroup);
    }

    /**
     * Rebuilds a Coupon through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
