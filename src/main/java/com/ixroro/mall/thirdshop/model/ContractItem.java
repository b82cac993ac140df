/*
 * Holds one contract row for a store: number, customer, dates, seller, status, type, display text
 * and media paths. It can travel through a Parcel. writeToParcel writes all fourteen strings and
 * the Parcel constructor reads them back in that exact order. CREATOR routes unparceling to that
 * constructor.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店类型合同
 */
public class ContractItem implements Parcelable {
    public String soNo;
    public String customerName;
    public String sheetCreateDate;
    public String customerNo;
    public String soldBy;
    public String soStatusText;
    public String soStatus;
    public String soType;
    public String title;
    public String subhead;
    public String entityCode;
    public String customerPhoto;
    public String videoPath;
    public String signatureType;

    /**
     * Empty constructor leaves every field null, so callers fill it field by field.
     */
    public ContractItem() {

    }

    /**
     * @param soNo            合同编号
     * @param customerName    客户姓名
     * @param sheetCreateDate 开单日期
     * @param customerNo      客户编号
     * @param soldBy          销售员
     */
    public ContractItem(String soNo, String customerName, String sheetCreateDate, String customerNo, String soldBy) {
        // Only these five fields are set; the other nine stay null and are parceled as null
        // strings.
        this.soNo = soNo;
        this.customerName = customerName;
        this.sheetCreateDate = sheetCreateDate;
        this.customerNo = customerNo;
        this.soldBy = soldBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. Inserting or moving a line without the same change
        // in the Parcel constructor shifts every later value into the wrong field.
        dest.writeString(this.soNo);
        dest.writeString(this.customerName);
        dest.writeString(this.sheetCreateDate);
        dest.writeString(this.customerNo);
        dest.writeString(this.soldBy);
        dest.writeString(this.soStatusText);
        dest.writeString(this.soStatus);
        dest.writeString(this.soType);
        dest.writeString(this.title);
        dest.writeString(this.subhead);
        dest.writeString(this.entityCode);
        dest.writeString(this.customerPhoto);
        dest.writeString(this.videoPath);
        dest.writeString(this.signatureType);
    }

    protected ContractItem(Parcel in) {
        this.soNo = in.readString();
        this.customerName = in.readString();
        this.sheetCreateDate = in.readString();
        this.customerNo = in.readString();
        this.soldBy = in.readString();
        this.soStatusText = in.readString();
        this.soStatus = in.readString();
        this.soType = in.readString();
        this.title = in.readString();
        this.subhead = in.readString();
        this.entityCode = in.readString();
        this.customerPhoto = in.readString();
        this.videoPath = in.readString();
        this.signatureType = in.readString();
    }

    /**
     * Parcel reading looks up this static CREATOR to rebuild ContractItem instances.
     */
    public static final Parcelable.Creator<ContractItem> CREATOR = new Parcelable.Creator<ContractItem>() {
        public ContractItem createFromParcel(Parcel source) {
            return new ContractItem(source);
        }

        // newArray only allocates; its slots start null.
        public ContractItem[] newArray(int size) {
            return new ContractItem[size];
        }
    };
}
