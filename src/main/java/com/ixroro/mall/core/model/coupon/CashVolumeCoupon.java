/*
 * Holds one coupon as the server returns it, mostly as strings, and moves it between Android
 * components as a Parcel or through Java serialization. writeToParcel and the Parcel constructor
 * form a pair that must list the fields in identical order and type, because a Parcel carries no
 * field names. The Creator calls that constructor. A coupon can hold further coupons in
 * couponGroup, and those are parceled recursively with the same Creator, so each child writes its
 * full field sequence.
 */
package com.ixroro.mall.core.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代金券(String，解决后台返回String，float，int,当为null时返回 “”)
 * <p/>
 * status  描述 动画样式(订单-服务类型)
 * 10：activated 已激活 已领取 0 {@link CashVolumeCoupon#activated}
 * 20：notInWork 未生效 待领取 20
 * 30：available 能使用 可使用 30
 * 40：unavailable 不能使用 不可用 40
 * 50：TODO：需确认状态 目前还不知 50
 * 60：notStart 未开始（未领取） 待领取 20 {@link CashVolumeCoupon#activated}
 * 70：hasReceive 已领取 已领取 0{@link CashVolumeCoupon#activated}
 * 80：hasUse 已使用 已失效 40
 * 90：overDue 已过期 已失效 40
 *  <p/>
 */
public class CashVolumeCoupon implements Parcelable, Serializable {
    //=============================================公用字段
    public String startDate;
    public String endDate;
    public String serverTime;
    public String couponID;
    /**
     * TODO 此字段有些为int,有些为string,需与服务器对接
     * 10：activated 已激活 activated 已领取 0
     * 20：notInWork 未生效    notInWork 待领取 20
     * 30：available 能使用  available 可使用 30
     * 40：unavailable 不能使用   unavailable 不可用 40
     * 50：TODO：需确认状态    TODO：need to confirm state 目前还不知 50
     * 60：notStart 未开始（未领取）  notStart  待领取 20
     * 70：hasReceive 已领取  hasReceive 已领取 0
     * 80：hasUse 已使用  hasUse 已失效 40
     * 90：overDue 已过期 overDue 已失效 40
     */
    public String statusCode;
    public String status;
    public String kindCode;
    //=============================================公用字段===end
    /**
     * 代码
     * 代金券 = 302, 维修券 = 303
     */
    public String kind;
    /**
     * 类型，已作废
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
    public String useDate;//使用时间说明
    public String couponGroupID;
    public String from;
    public List<String> brand;
    public List<String> shopID;
    public String plateNumber;
    public String VIN;
    public int effective; // 优惠券可使用，1=可以。
    public List<String> specialCondition;//优惠券限制使用说明(老用车,限保养类别等)
    public ItemCouponProperty maintenance;//保养
    /**
     * Nested coupons of this same type; each child is parceled with the whole layout below,
     * including its own couponGroup.
     */
    public List<CashVolumeCoupon> couponGroup;

    /**
     * 优惠券分类，0181为代金券。4为停车券
     */
    public String sort;

    /**
     * Declared as an ArrayList but parceled with the same string-list calls as brand and shopID.
     */
    public ArrayList<String> bindingItemGroupID;
    public String myAutoID;
    /**
     * 10：activated 已激活 已领取   0
     * 20：notInWork 未生效    待领取  20
     * 30：available 能使用   可使用  30
     * 40：unavailable 不能使用   不可用   40
     * 50：TODO：需确认状态    目前还不知  50
     * 60：notStart 未开始（未领取）    待领取  20
     * 70：hasReceive 已领取    已领取  0
     * 80：hasUse 已使用 已失效   40
     * 90：overDue 已过期  已失效 40
     */
    public int activated = 0;
    public String title;


    /**
     * Leaves every reference field null and usePrice and effective at 0, while isChoose and
     * activated get 0 from their initializers.
     */
    public CashVolumeCoupon() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in only one of the two shifts every later read and corrupts the object. The first 23
     * values, startDate through VIN, follow the same order and types as MaintainCouponBase.
     */
    protected CashVolumeCoupon(Parcel in) {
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
        // usePrice and isChoose are primitives read with readFloat and readInt, so they must be
        // written with writeFloat and writeInt at the same position.
        usePrice = in.readFloat();
        isChoose = in.readInt();
        briefDescription = in.readString();
        useDate = in.readString();
        couponGroupID = in.readString();
        from = in.readString();
        // createStringArrayList returns null when the writer passed a null list, so null lists
        // come back as null rather than empty.
        brand = in.createStringArrayList();
        shopID = in.createStringArrayList();
        plateNumber = in.readString();
        VIN = in.readString();
        effective = in.readInt();
        specialCondition = in.createStringArrayList();
        maintenance = in.readParcelable(ItemCouponProperty.class.getClassLoader());
        // Uses this class's own CREATOR, so nested coupons are rebuilt recursively; a group that
        // writeTypedList wrote as null comes back as null.
        couponGroup = in.createTypedArrayList(CREATOR);
        sort = in.readString();
        bindingItemGroupID = in.createStringArrayList();
        myAutoID = in.readString();
        // title is read before activated, here and in writeToParcel, even though activated is
        // declared first.
        title = in.readString();
        activated = in.readInt();
    }

    @Override
    public String toString() {
        // Lists every field for logging; null strings and lists appear as the text null.
        return "CashVolumeCoupon{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", couponID='" + couponID + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", status='" + status + '\'' +
                ", kindCode='" + kindCode + '\'' +
                ", kind='" + kind + '\'' +
                ", couponType='" + couponType + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", shopName='" + shopName + '\'' +
                ", price='" + price + '\'' +
                ", usePrice=" + usePrice +
                ", isChoose=" + isChoose +
                ", briefDescription='" + briefDescription + '\'' +
                ", useDate='" + useDate + '\'' +
                ", couponGroupID='" + couponGroupID + '\'' +
                ", from='" + from + '\'' +
                ", brand=" + brand +
                ", shopID=" + shopID +
                ", plateNumber='" + plateNumber + '\'' +
                ", VIN='" + VIN + '\'' +
                ", effective=" + effective +
                ", specialCondition=" + specialCondition +
                ", maintenance=" + maintenance +
                ", couponGroup=" + couponGroup +
                ", sort='" + sort + '\'' +
                ", bindingItemGroupID=" + bindingItemGroupID +
                ", myAutoID='" + myAutoID + '\'' +
                ", activated='" + activated + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order, except that title comes before activated at the
        // end; the Parcel constructor above mirrors this order.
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
        dest.writeInt(effective);
        dest.writeStringList(specialCondition);
        // writeParcelable stores the class name with the object, so a null maintenance is allowed
        // and the reader needs only a class loader.
        dest.writeParcelable(maintenance, flags);
        dest.writeTypedList(couponGroup);
        dest.writeString(sort);
        dest.writeStringList(bindingItemGroupID);
        dest.writeString(myAutoID);
        dest.writeString(title);
        dest.writeInt(activated);
    }


    /**
     * Used by the framework and by the couponGroup read above to rebuild instances from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Creator<CashVolumeCoupon> CREATOR = new Creator<CashVolumeCoupon>() {
        @Override
        public CashVolumeCoupon createFromParcel(Parcel in) {
            return new CashVolumeCoupon(in);
        }

        @Override
        public CashVolumeCoupon[] newArray(int size) {
            return new CashVolumeCoupon[size];
        }
    };
}
