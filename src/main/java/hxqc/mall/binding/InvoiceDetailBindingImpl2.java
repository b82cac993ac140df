/*
 * Fills the invoice detail screen from an InvoiceDetailBean in one direction only.
 * setInvoiceDetail stores the bean, sets a dirty bit and requests a rebind, and executeBindings
 * later copies the bean's fields into the form widgets. The constructor resolves the layout's
 * views into an 18-slot array through mapBindings, hands nine of them to InvoiceDetailBinding2,
 * keeps the rest privately, and calls invalidateAll so the first pass writes every field.
 * dirtyFlags is the state shared between the setter and the binding pass, and both update it under
 * synchronized(this). Nothing inside the bean is observed, so edits to a bean that is already set
 * show only after another set or invalidateAll.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.bean.InvoiceDetailBean;
import com.ixroro.electronicinvoice.binding.InvoiceBindings;

import hxqc.mall.R;

public class InvoiceDetailBindingImpl2 extends InvoiceDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.look_invoice, 15);
        sViewsWithIds.put(R.id.fl_layout_line, 16);
        sViewsWithIds.put(R.id.fl_layout, 17);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final HxFormText notifyEmailText;
    @NonNull
    private final HxFormText invoiceTypeText;
    @NonNull
    private final HxFormText buyerNameText;

    // General
    private long dirtyFlags = -1;
    @NonNull
    private final HxFormText remarkText;
    @NonNull
    private final HxFormText amountText;
    @NonNull
    private final HxFormText invoiceNoText;
    @NonNull
    private final HxFormText invoiceCodeText;
    @NonNull
    private final HxFormText issueDateText;

    /**
     * mapBindings walks root once and returns the views indexed by slot; 18 is one more than the
     * highest slot, 17.
     */
    public InvoiceDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private InvoiceDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because no object is observed. Views go in by position: slot
        // 1 becomes statusText, 15 lookInvoiceText, 16 flLayoutLine and 17 flLayout. Slots 10, 11,
        // 12, 13 and 4 become the buyer bank, account, telephone, address and tax code texts.
        super(bindingComponent, root, 0
                , (com.ixroro.business.widget.HxFormFlexibleLayout) bindings[17]
                , (android.view.View) bindings[16]
                , (com.ixroro.business.widget.HxFormText) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (com.ixroro.business.widget.HxFormText) bindings[11]
                , (com.ixroro.business.widget.HxFormText) bindings[13]
                , (com.ixroro.business.widget.HxFormText) bindings[10]
                , (com.ixroro.business.widget.HxFormText) bindings[4]
                , (com.ixroro.business.widget.HxFormText) bindings[12]
        );
        // Clears the tag that mapBindings used to find each bound view, once the view is held in a
        // field.
        this.statusText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.notifyEmailText = (com.ixroro.business.widget.HxFormText) bindings[14];
        this.notifyEmailText.setTag(null);
        this.invoiceTypeText = (com.ixroro.business.widget.HxFormText) bindings[2];
        this.invoiceTypeText.setTag(null);
        this.buyerNameText = (com.ixroro.business.widget.HxFormText) bindings[3];
        this.buyerNameText.setTag(null);
        this.remarkText = (com.ixroro.business.widget.HxFormText) bindings[5];
        this.remarkText.setTag(null);
        this.amountText = (com.ixroro.business.widget.HxFormText) bindings[6];
        this.amountText.setTag(null);
        this.invoiceNoText = (com.ixroro.business.widget.HxFormText) bindings[7];
        this.invoiceNoText.setTag(null);
        this.invoiceCodeText = (com.ixroro.business.widget.HxFormText) bindings[8];
        this.invoiceCodeText.setTag(null);
        this.issueDateText = (com.ixroro.business.widget.HxFormText) bindings[9];
        this.issueDateText.setTag(null);
        this.buyerAccountText.setTag(null);
        this.buyerAddressText.setTag(null);
        this.buyerBankText.setTag(null);
        this.buyerTaxCodeText.setTag(null);
        this.buyerTelephoneText.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of mapping the views again.
        setRootTag(root);
        // Replaces the starting dirtyFlags of -1, which has every bit set, with 0x2. The first
        // executeBindings still passes the 0x3 mask even if no bean was ever set, writing null
        // into the text widgets and formatYuan(0.0) into the amount.
        invalidateAll();
    }

    /**
     * Bit 0x2 means a full refresh and 0x1 a new bean; both fall inside the 0x3 mask, so either
     * one rewrites every widget. Assigning rather than OR-ing drops a pending 0x1, which changes
     * nothing because the mask treats both bits the same.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; any nonzero value means a change that
     * executeBindings has not yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for setting the variable by id. 2 is the only id accepted, the same id
     * setInvoiceDetail passes to notifyPropertyChanged. Any other id returns false with no side
     * effect, and a value for id 2 that is not an InvoiceDetailBean throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setInvoiceDetail((InvoiceDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvoiceDetail(@Nullable InvoiceDetailBean invoiceDetail) {
        // Stored before the dirty bit is raised, so the pass triggered by that bit reads this
        // bean. No updateRegistration call is made, so property changes the bean fires itself
        // never reach this binding.
        this.mInvoiceDetail = invoiceDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers under id 2. requestRebind then asks the library to run
        // executeBindings later instead of writing the views here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false because localFieldCount is 0 and no object is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setInvoiceDetail that arrives
            // while views are being written sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults for a null bean: amount 0 and every string null.
        double invoiceDetailBillAmount = 0;
        java.lang.String invoiceDetailIssueDate = null;
        java.lang.String invoiceDetailInvoiceNo = null;
        java.lang.String invoiceDetailBuyerTaxCode = null;
        java.lang.String invoiceDetailBuyerBank = null;
        java.lang.String invoiceDetailRemark = null;
        java.lang.String invoiceDetailBuyerAccount = null;
        java.lang.String invoiceDetailBuyerAddress = null;
        java.lang.String invoiceDetailBuyerType = null;
        java.lang.String invoiceDetailBuyerName = null;
        java.lang.String invoiceDetailStatusText = null;
        java.lang.String invoiceDetailNotifyEmail = null;
        java.lang.String invoiceDetailBuyerTelephone = null;
        java.lang.String invoiceDetailInvoiceCode = null;
        java.lang.String invoiceDetailInvoiceTypeText = null;
        java.lang.String invoiceTypeTextJavaLangObjectNullInvoiceDetailBuyerNameInvoiceTypeTextInvoiceDetailBuyerType = null;
        java.lang.String formatYuanInvoiceDetailBillAmount = null;
        com.ixroro.electronicinvoice.bean.InvoiceDetailBean invoiceDetail = mInvoiceDetail;

        // Tests the same 0x3 mask as the write block below. With a null bean the getters are
        // skipped, but both formatters still run, for example formatYuan(0.0) and
        // formatBuyerName(null, null).
        if ((dirtyFlags & 0x3L) != 0) {


            if (invoiceDetail != null) {
                // read invoiceDetail.billAmount
                invoiceDetailBillAmount = invoiceDetail.getBillAmount();
                // read invoiceDetail.issueDate
                invoiceDetailIssueDate = invoiceDetail.getIssueDate();
                // read invoiceDetail.invoiceNo
                invoiceDetailInvoiceNo = invoiceDetail.getInvoiceNo();
                // read invoiceDetail.buyerTaxCode
                invoiceDetailBuyerTaxCode = invoiceDetail.getBuyerTaxCode();
                // read invoiceDetail.buyerBank
                invoiceDetailBuyerBank = invoiceDetail.getBuyerBank();
                // read invoiceDetail.remark
                invoiceDetailRemark = invoiceDetail.getRemark();
                // read invoiceDetail.buyerAccount
                invoiceDetailBuyerAccount = invoiceDetail.getBuyerAccount();
                // read invoiceDetail.buyerAddress
                invoiceDetailBuyerAddress = invoiceDetail.getBuyerAddress();
                // read invoiceDetail.buyerType
                invoiceDetailBuyerType = invoiceDetail.getBuyerType();
                // read invoiceDetail.buyerName
                invoiceDetailBuyerName = invoiceDetail.getBuyerName();
                // read invoiceDetail.statusText
                invoiceDetailStatusText = invoiceDetail.getStatusText();
                // read invoiceDetail.notifyEmail
                invoiceDetailNotifyEmail = invoiceDetail.getNotifyEmail();
                // read invoiceDetail.buyerTelephone
                invoiceDetailBuyerTelephone = invoiceDetail.getBuyerTelephone();
                // read invoiceDetail.invoiceCode
                invoiceDetailInvoiceCode = invoiceDetail.getInvoiceCode();
                // read invoiceDetail.invoiceTypeText
                invoiceDetailInvoiceTypeText = invoiceDetail.getInvoiceTypeText();
            }


            // read com.ixroro.electronicinvoice.binding.InvoiceBindings.formatYuan(invoiceDetail.billAmount)
            formatYuanInvoiceDetailBillAmount = InvoiceBindings.formatYuan(invoiceDetailBillAmount);
            // read InvoiceBindings.formatBuyerName(invoiceDetail.invoiceTypeText, invoiceDetail.buyerType)
            invoiceTypeTextJavaLangObjectNullInvoiceDetailBuyerNameInvoiceTypeTextInvoiceDetailBuyerType = InvoiceBindings.formatBuyerName(invoiceDetailInvoiceTypeText, invoiceDetailBuyerType);
        }
        // Writes all fourteen form texts on every pass; flLayout, flLayoutLine and lookInvoiceText
        // are never set from the bean.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.statusText, invoiceDetailStatusText);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.notifyEmailText, invoiceDetailNotifyEmail);
            // The invoice type widget receives formatBuyerName's result, built from
            // invoiceTypeText and buyerType, not the raw invoiceTypeText.
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.invoiceTypeText, invoiceTypeTextJavaLangObjectNullInvoiceDetailBuyerNameInvoiceTypeTextInvoiceDetailBuyerType);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerNameText, invoiceDetailBuyerName);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.remarkText, invoiceDetailRemark);
            // The amount widget gets the formatYuan string rather than the raw double.
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.amountText, formatYuanInvoiceDetailBillAmount);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.invoiceNoText, invoiceDetailInvoiceNo);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.invoiceCodeText, invoiceDetailInvoiceCode);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.issueDateText, invoiceDetailIssueDate);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerAccountText, invoiceDetailBuyerAccount);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerAddressText, invoiceDetailBuyerAddress);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerBankText, invoiceDetailBuyerBank);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerTaxCodeText, invoiceDetailBuyerTaxCode);
            com.ixroro.business.widget.FormWidgetBindings.setFormText(this.buyerTelephoneText, invoiceDetailBuyerTelephone);
        }
    }

}
