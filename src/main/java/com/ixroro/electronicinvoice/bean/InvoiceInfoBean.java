/*
 * Holds one invoice title with plain getters and setters: buyer identity, tax and bank details,
 * notification contacts and a default marker. It extends BaseObservable for data binding and is
 * Serializable. Only buyerName, buyerAddress, buyerTelephone, buyerBank, buyerAccount and
 * notifyEmail have @Bindable getters, and only their setters call notifyPropertyChanged. Observers
 * therefore learn of changes to those six fields alone; the rest change without notice.
 */
package com.ixroro.electronicinvoice.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/**
 * 发票抬头 bean
 **/
public class InvoiceInfoBean extends BaseObservable implements Serializable{
    private String invoiceInfoID;
    private String invoiceType;
    private String invoiceTypeText;
    private String buyerType;
    private String buyerName;
    private String buyerTaxCode;
    private String buyerAddress;
    private String buyerTelephone;
    private String buyerBank;
    private String buyerAccount;
    private String remark;
    private String notifyMobileNo;
    private String notifyEmail;
    private String isDefault;

    public String getInvoiceInfoID() {
        return invoiceInfoID;
    }

    public void setInvoiceInfoID(String invoiceInfoID) {
        this.invoiceInfoID = invoiceInfoID;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * Like the other setters without a notifyPropertyChanged call, this one updates the field
     * silently. Anything observing the bean keeps showing the old invoiceType until some other
     * notification arrives.
     */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeText() {
        return invoiceTypeText;
    }

    public void setInvoiceTypeText(String invoiceTypeText) {
        this.invoiceTypeText = invoiceTypeText;
    }

    public String getBuyerType() {
        return buyerType;
    }

    public void setBuyerType(String buyerType) {
        this.buyerType = buyerType;
    }

    @Bindable
    public String getBuyerName() {
        return buyerName;
    }

    /**
     * The notification fires after the assignment, so observers read the new value. It fires even
     * when the name is unchanged, since no equality check is made.
     */
    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
        // notifyPropertyChanged takes the property id of the changed getter. Each of the six
        // notifying setters passes a different fixed literal (6, 7, 8, 9, 10, 32), and that
        // literal is the only link between setter and getter.
        notifyPropertyChanged(9);
    }

    public String getBuyerTaxCode() {
        return buyerTaxCode;
    }

    public void setBuyerTaxCode(String buyerTaxCode) {
        this.buyerTaxCode = buyerTaxCode;
    }

    @Bindable
    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getBuyerTelephone() {
        return buyerTelephone;
    }

    public void setBuyerTelephone(String buyerTelephone) {
        this.buyerTelephone = buyerTelephone;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getBuyerBank() {
        return buyerBank;
    }

    public void setBuyerBank(String buyerBank) {
        this.buyerBank = buyerBank;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
        notifyPropertyChanged(6);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNotifyMobileNo() {
        return notifyMobileNo;
    }

    public void setNotifyMobileNo(String notifyMobileNo) {
        this.notifyMobileNo = notifyMobileNo;
    }

    @Bindable
    public String getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
        // Same pattern as the other notifying setters, with its own literal id; changing the
        // literal would stop observers of getNotifyEmail from hearing about this change.
        notifyPropertyChanged(32);
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * isDefault is a String, not a boolean, and is stored as given.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        return "InvoiceInfoBean{" +
                "invoiceInfoID='" + invoiceInfoID + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", invoiceTypeText='" + invoiceTypeText + '\'' +
                ", buyerType='" + buyerType + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerTaxCode='" + buyerTaxCode + '\'' +
                ", buyerAddress='" + buyerAddress + '\'' +
                ", buyerTelephone='" + buyerTelephone + '\'' +
                ", buyerBank='" + buyerBank + '\'' +
                ", buyerAccount='" + buyerAccount + '\'' +
                ", remark='" + remark + '\'' +
                ", notifyMobileNo='" + notifyMobileNo + '\'' +
                ", notifyEmail='" + notifyEmail + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }
}
