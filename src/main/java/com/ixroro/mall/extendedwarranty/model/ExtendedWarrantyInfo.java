/*
 * Holds one extended-warranty quote or order as a set of string fields plus an integer kind. Data
 * binding reads its values through the @Bindable getters. Each setter stores a value and then
 * notifies the view of that property by its generated BR id. The same fields can be passed between
 * Android components as a Parcel, which the Parcel constructor and writeToParcel handle as a
 * matched pair. toString prints every field for logging.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import com.ixroro.mall.usedcar.BR;

public class ExtendedWarrantyInfo extends BaseObservable implements Parcelable {

    public String oprice;//原车价格
    public String oage;//原车车龄
    public String ocompen;//赔偿
    public String otime;//保险期限
    public String orange;//保险范围
    public String omoney;//保险费用
    public String queryTime;
    public String bill;

    public String remark;//备注，其中的 "\r\n" 转义在读取时还原为换行
    /**
     * The only primitive field, so it is carried with writeInt/readInt and defaults to 0 rather
     * than null.
     */
    public int autoKind;
    public String orderID;//订单ID
    /**
     * Has no getter or setter, so it is not bindable. It travels only through the Parcel and
     * toString, and assigning it raises no change notice.
     */
    public String completeInformation;

    public ExtendedWarrantyInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go into both
     * at the same position, otherwise every later value lands in the wrong field.
     */
    protected ExtendedWarrantyInfo(Parcel in) {
        oprice = in.readString();
        oage = in.readString();
        ocompen = in.readString();
        otime = in.readString();
        orange = in.readString();
        omoney = in.readString();
        queryTime = in.readString();
        bill = in.readString();
        remark = in.readString();
        // This readInt sits between remark and orderID to mirror the writeInt in writeToParcel.
        autoKind = in.readInt();
        orderID = in.readString();
        completeInformation = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oprice);
        dest.writeString(oage);
        dest.writeString(ocompen);
        dest.writeString(otime);
        dest.writeString(orange);
        dest.writeString(omoney);
        dest.writeString(queryTime);
        dest.writeString(bill);
        dest.writeString(remark);
        // Written as an int at this position; reordering here without changing the constructor
        // breaks unparceling.
        dest.writeInt(autoKind);
        dest.writeString(orderID);
        dest.writeString(completeInformation);
    }

    /**
     * Android locates this factory by the public static name CREATOR to rebuild instances.
     * newArray returns an array whose slots start as null.
     */
    public static final Creator<ExtendedWarrantyInfo> CREATOR = new Creator<ExtendedWarrantyInfo>() {
        @Override
        public ExtendedWarrantyInfo createFromParcel(Parcel in) {
            return new ExtendedWarrantyInfo(in);
        }

        @Override
        public ExtendedWarrantyInfo[] newArray(int size) {
            return new ExtendedWarrantyInfo[size];
        }
    };

    @Bindable
    public String getOprice() {
        return oprice;
    }

    /**
     * Each setter assigns the field before notifying, so a bound view that reacts reads the new
     * value. Writing the public field directly skips the notice, and the view keeps showing the
     * old value.
     */
    public void setOprice(String oprice) {
        this.oprice = oprice;
        notifyPropertyChanged(BR.oprice);
    }

    @Bindable
    public String getOage() {
        return oage;
    }

    public void setOage(String oage) {
        this.oage = oage;
        notifyPropertyChanged(BR.oage);
    }

    @Bindable
    public String getOcompen() {
        return ocompen;
    }

    public void setOcompen(String ocompen) {
        this.ocompen = ocompen;
        notifyPropertyChanged(BR.ocompen);
    }

    @Bindable
    public String getOtime() {
        return otime;
    }

    public void setOtime(String otime) {
        this.otime = otime;
        notifyPropertyChanged(BR.otime);
    }

    @Bindable
    public String getOrange() {
        return orange;
    }

    public void setOrange(String orange) {
        this.orange = orange;
        notifyPropertyChanged(BR.orange);
    }

    @Bindable
    public String getOmoney() {
        return omoney;
    }

    public void setOmoney(String omoney) {
        this.omoney = omoney;
        notifyPropertyChanged(BR.omoney);
    }

    @Bindable
    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
        notifyPropertyChanged(BR.queryTime);
    }

    @Bindable
    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
        notifyPropertyChanged(BR.bill);
    }

    @Bindable
    public String getRemark() {
        // The regex matches the literal four characters backslash, r, backslash, n. Each match
        // becomes a real CR LF, so "a\r\nb" as stored text reads as two lines. The field itself
        // keeps the escaped form, which toString and the Parcel carry unchanged. A null remark
        // is returned as null.
        return remark == null ? null : remark.replaceAll("\\\\r\\\\n", "\r\n");
    }

    /**
     * Stores the text as given. Escaped "\r\n" sequences stay as they are here and are turned into
     * line breaks only when getRemark reads them.
     */
    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public int getAutoKind() {
        return autoKind;
    }

    public void setAutoKind(int autoKind) {
        this.autoKind = autoKind;
        notifyPropertyChanged(BR.autoKind);
    }

    @Bindable
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
        notifyPropertyChanged(BR.orderID);
    }

    @Override
    public String toString() {
        // String fields are quoted except orderID and completeInformation. A null field prints as
        // the word null, and remark appears in its stored, escaped form.
        return "ExtendedWarrantyInfo{" +
                "oprice='" + oprice + '\'' +
                ", oage='" + oage + '\'' +
                ", ocompen='" + ocompen + '\'' +
                ", otime='" + otime + '\'' +
                ", orange='" + orange + '\'' +
                ", omoney='" + omoney + '\'' +
                ", queryTime='" + queryTime + '\'' +
                ", bill='" + bill + '\'' +
                ", remark='" + remark + '\'' +
                ", autoKind=" + autoKind +
                ", orderID=" + orderID +
                ", completeInformation=" + completeInformation +
                '}';
    }
}
