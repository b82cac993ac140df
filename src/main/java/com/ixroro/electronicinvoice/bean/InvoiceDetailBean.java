/*
 * Holds one invoice's data. The order, status, type and buyer fields, plus the email, remark and
 * amount, have both getters and setters. The display texts (statusText, invoiceTypeText), the
 * issue results (number, code, date, URL), licenseNumber and carOwnerName have getters only, so
 * code using this class can read them but not assign them.
 */
package com.ixroro.electronicinvoice.bean;

/**
 * 发票详情（开票信息与开票结果）
 */
public class InvoiceDetailBean {
    private String orderID;
    /**
     * status is the editable value; statusText is its read-only display form and is not derived
     * from it here.
     */
    private String status;
    private String statusText;
    /**
     * Paired with the getter-only invoiceTypeText in the same way as status.
     */
    private String invoiceType;
    private String invoiceTypeText;
    private String buyerType;
    private String buyerName;
    private String buyerTaxCode;
    private String buyerAddress;
    private String buyerTelephone;
    private String buyerBank;
    private String buyerAccount;
    private String notifyEmail;
    private String remark;
    /**
     * Boxed Double, so it stays null when no amount is set; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double billAmount;
    /**
     * invoiceNo, invoiceCode, issueDate and invoiceUrl describe an issued invoice and stay null
     * until some value is placed in them.
     */
    private String invoiceNo;
    private String invoiceCode;
    private String issueDate;
    private String invoiceUrl;
    private String licenseNumber;
    private String carOwnerName;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeText() {
        return invoiceTypeText;
    }

    public String getBuyerType() {
        return buyerType;
    }

    public void setBuyerType(String buyerType) {
        this.buyerType = buyerType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerTaxCode() {
        return buyerTaxCode;
    }

    public void setBuyerTaxCode(String buyerTaxCode) {
        this.buyerTaxCode = buyerTaxCode;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getBuyerTelephone() {
        return buyerTelephone;
    }

    public void setBuyerTelephone(String buyerTelephone) {
        this.buyerTelephone = buyerTelephone;
    }

    public String getBuyerBank() {
        return buyerBank;
    }

    public void setBuyerBank(String buyerBank) {
        this.buyerBank = buyerBank;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }
}
