/*
 * Carries one contract's status, number, type, entity code, signature type and a string list, and
 * can be written to and rebuilt from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR routes unparceling to that constructor.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 门店类型合同下的合同详情
 */
public class ContractDetail implements Parcelable {
    public String soStatus;
    public String soNo;
    public String soType;
    public String entityCode;
    public String signatureType;
    public List<String> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.soStatus);
        dest.writeString(this.soNo);
        dest.writeString(this.soType);
        dest.writeString(this.entityCode);
        dest.writeString(this.signatureType);
        // A null list is written as a -1 length and read back as null by createStringArrayList.
        dest.writeStringList(this.list);
    }

    public ContractDetail() {
    }

    protected ContractDetail(Parcel in) {
        this.soStatus = in.readString();
        this.soNo = in.readString();
        this.soType = in.readString();
        this.entityCode = in.readString();
        this.signatureType = in.readString();
        this.list = in.createStringArrayList();
    }

    public static final Creator<ContractDetail> CREATOR = new Creator<ContractDetail>() {
        public ContractDetail createFromParcel(Parcel source) {
            return new ContractDetail(source);
        }

        public ContractDetail[] newArray(int size) {
            return new ContractDetail[size];
        }
    };
}
