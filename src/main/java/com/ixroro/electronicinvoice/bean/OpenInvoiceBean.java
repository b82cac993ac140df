/*
 * Describes one order that can be invoiced, plus a select flag, and can be passed through a
 * Parcel. writeToParcel and the Parcel constructor handle all ten fields in the same order, with
 * billAmount as a double and select as a byte. The round trip is exact except that a null
 * billAmount comes back as 0.0. toString omits select.
 */
package com.ixroro.electronicinvoice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可开票商品
 */
public class OpenInvoiceBean implements Parcelable {
    //店代码
    private String entityCode;
    //订单类型
    private String orderType;
    //订单类型描述
    private String orderTypeName;
    //订单编号
    private String orderNo;
    //订单创建时间
    private String orderCreateDate;
    //结算时间
    private String squareDate;
    //销售人员名称
    private String sellerName;
    //金额
    private Double billAmount;
    //可开票时间
    private String issueDate;
    /**
     * Unlike the commented fields above it carries no order data, yet it is parceled and so
     * survives being passed on.
     */
    private boolean select;


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public String getSquareDate() {
        return squareDate;
    }

    public void setSquareDate(String squareDate) {
        this.squareDate = squareDate;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Boxed, so it is null on a bean built with the no-arg constructor until set; a parceled copy
     * never returns null.
     */
    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    @Override
    public String toString() {
        // billAmount is printed through string concatenation, so a null shows as 'null'; select is
        // not printed.
        return "OpenInvoiceBean{" +
                "entityCode='" + entityCode + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderTypeName='" + orderTypeName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderCreateDate='" + orderCreateDate + '\'' +
                ", squareDate='" + squareDate + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", billAmount='" + billAmount + '\'' +
                ", issueDate='" + issueDate + '\'' +
                '}';
    }

    /**
     * Leaves every field null and select false.
     */
    public OpenInvoiceBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly, ten values in the same order, or later fields would
     * receive the wrong data.
     */
    protected OpenInvoiceBean(Parcel in) {
        entityCode = in.readString();
        orderType = in.readString();
        orderTypeName = in.readString();
        orderNo = in.readString();
        orderCreateDate = in.readString();
        squareDate = in.readString();
        sellerName = in.readString();
        // readDouble returns a primitive that is autoboxed, so the amount is never null here; a
        // bean parceled with a null billAmount returns 0.0.
        billAmount = in.readDouble();
        issueDate = in.readString();
        // Decodes the 1 or 0 byte written by writeToParcel; any non-zero byte counts as true.
        select = in.readByte() != 0;
    }

    public static final Creator<OpenInvoiceBean> CREATOR = new Creator<OpenInvoiceBean>() {
        @Override
        public OpenInvoiceBean createFromParcel(Parcel in) {
            return new OpenInvoiceBean(in);
        }

        @Override
        public OpenInvoiceBean[] newArray(int size) {
            return new OpenInvoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityCode);
        dest.writeString(orderType);
        dest.writeString(orderTypeName);
        dest.writeString(orderNo);
        dest.writeString(orderCreateDate);
        dest.writeString(squareDate);
        dest.writeString(sellerName);
        // The null check is needed because writeDouble takes a primitive, and unboxing a null
        // Double would throw NullPointerException. Null is sent as 0.0, so the reader cannot tell
        // null from zero.
        dest.writeDouble(billAmount == null ? 0d : billAmount);
        dest.writeString(issueDate);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
