/*
 * Holds invoice details for an order (title and title code, recipient, location, phone, identity
 * code and company name) as an observable object for Android data binding. Each getter is marked
 * @Bindable, and each setter stores its value and then notifies listeners with the matching
 * generated BR id. Listeners live in a PropertyChangeRegistry that is created lazily whenever it
 * is found null. The fields are also public, and assigning them directly skips the notification,
 * so bound views only refresh through the setters.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class EWInvoice implements Observable {

    public String orderID;//订单号
    public String invoiceID;//发票号
    public String invoiceTitle;//发票抬头
    public String invoiceTitleCode="10";//发票抬头代码，默认10
    public String receivableser;//收票人
    /**
     * The province, city and region fields start as short non-empty strings rather than null, so a
     * bound view shows text before a location is set.
     */
    public String receivablesProvince="省";//收票所在地 省
    public String receivablesCity="市";//收票所在地 市
    public String receivablesRegion="区";//收票所在地 区
    public String receivablesAddress;//详细地址
    public String receivablesPhone;//电话
    public String identityCode;//纳税人识别码
    public String companyName;//开户行名称
    /**
     * Listeners are not part of the invoice's serialized state, so a restored object has no
     * listeners until views register again.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Bindable
    public String getOrderID() {
        return orderID;
    }

    /**
     * Assigns before notifying, because a listener that reacts to the change reads the new value
     * back through the getter.
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
        // The ids come from the usedcar package's generated BR class. Each setter must pass its
        // own field's id, or the change would refresh the binding for a different property.
        notifyChange(com.ixroro.mall.usedcar.BR.orderID);
    }

    @Bindable
    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
        notifyChange(com.ixroro.mall.usedcar.BR.invoiceID);
    }

    @Bindable
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
        notifyChange(com.ixroro.mall.usedcar.BR.invoiceTitle);
    }

    @Bindable
    public String getInvoiceTitleCode() {
        return invoiceTitleCode;
    }

    public void setInvoiceTitleCode(String invoiceTitleCode) {
        this.invoiceTitleCode = invoiceTitleCode;
        notifyChange(com.ixroro.mall.usedcar.BR.invoiceTitleCode);
    }

    @Bindable
    public String getReceivableser() {
        return receivableser;
    }

    public void setReceivableser(String receivableser) {
        this.receivableser = receivableser;
        notifyChange(com.ixroro.mall.usedcar.BR.receivableser);
    }

    @Bindable
    public String getReceivablesProvince() {
        return receivablesProvince;
    }

    public void setReceivablesProvince(String receivablesProvince) {
        this.receivablesProvince = receivablesProvince;
        notifyChange(com.ixroro.mall.usedcar.BR.receivablesProvince);
    }

    @Bindable
    public String getReceivablesCity() {
        return receivablesCity;
    }

    public void setReceivablesCity(String receivablesCity) {
        this.receivablesCity = receivablesCity;
        notifyChange(com.ixroro.mall.usedcar.BR.receivablesCity);
    }

    @Bindable
    public String getReceivablesRegion() {
        return receivablesRegion;
    }

    public void setReceivablesRegion(String receivablesRegion) {
        this.receivablesRegion = receivablesRegion;
        notifyChange(com.ixroro.mall.usedcar.BR.receivablesRegion);
    }

    @Bindable
    public String getReceivablesAddress() {
        return receivablesAddress;
    }

    public void setReceivablesAddress(String receivablesAddress) {
        this.receivablesAddress = receivablesAddress;
        notifyChange(com.ixroro.mall.usedcar.BR.receivablesAddress);
    }

    @Bindable
    public String getReceivablesPhone() {
        return receivablesPhone;
    }

    public void setReceivablesPhone(String receivablesPhone) {
        this.receivablesPhone = receivablesPhone;
        notifyChange(com.ixroro.mall.usedcar.BR.receivablesPhone);
    }

    @Bindable
    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
        notifyChange(com.ixroro.mall.usedcar.BR.identityCode);
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyChange(com.ixroro.mall.usedcar.BR.companyName);
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example
        // receivablesPhone='null'.
        return "EWInvoice{" +
                "orderID='" + orderID + '\'' +
                ", invoiceTitleCode='" + invoiceTitleCode + '\'' +
                ", receivableser='" + receivableser + '\'' +
                ", receivablesProvince='" + receivablesProvince + '\'' +
                ", receivablesCity='" + receivablesCity + '\'' +
                ", receivablesRegion='" + receivablesRegion + '\'' +
                ", receivablesAddress='" + receivablesAddress + '\'' +
                ", receivablesPhone='" + receivablesPhone + '\'' +
                ", identityCode='" + identityCode + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }

    // The registry is transient, so it may be missing after deserialization.
    private void notifyChange(int fieldId) {
        // Creating the registry here lets setters run before any listener is added, or after a
        // restore, without throwing.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Creating the registry lazily makes the first registration after a restore behave the
        // same as on a fresh object.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // With no registry there are no listeners, so removal does nothing and no registry is
        // created.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
