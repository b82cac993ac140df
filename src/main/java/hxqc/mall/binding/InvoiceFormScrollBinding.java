/*
 * Keeps three text inputs of the invoice form in two-way sync with an observable invoice bean held
 * in the inherited mInvoiceInfo, under a ScrollView root. setInvoiceInfo and property changes on
 * the registered bean set bits in dirtyFlags and schedule executeBindings, which writes only the
 * affected values into the inputs. Inverse listeners installed on each full rebind read the inputs
 * back into the bean. Input and bean names differ: buyerAccountInput carries the buyer name,
 * buyerAddressInput the tax code and buyerTelephoneInput the notify email.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixroro.business.widget.FormWidgetBindings;
import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.mall.core.views.SpinnerPopWindow;

import hxqc.mall.R;

public class InvoiceFormScrollBinding extends InvoiceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve views are found by id at slots 4 to 15; the three edit inputs take slots 1 to 3 and
     * the root slot 0. No included layouts are declared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 4);
        sViewsWithIds.put(R.id.add_invoice, 5);
        sViewsWithIds.put(R.id.sPopWindow, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.radio_group, 8);
        sViewsWithIds.put(R.id.rb_dw, 9);
        sViewsWithIds.put(R.id.rb_gr, 10);
        sViewsWithIds.put(R.id.invoiceType, 11);
        sViewsWithIds.put(R.id.invoice_content, 12);
        sViewsWithIds.put(R.id.invoice_money, 13);
        sViewsWithIds.put(R.id.more_info, 14);
        sViewsWithIds.put(R.id.button, 15);
    }

    /**
     * One listener per input, created once and reused; each copies its input's text into a
     * differently named bean property, for example buyerAccountInput's text into buyerName.
     */
    private InverseBindingListener buyerNameListener;
    private InverseBindingListener buyerTaxCodeListener;
    private InverseBindingListener notifyEmailListener;
    /**
     * Bit layout: 0b1 bean replaced, 0b10 buyer name, 0b100 notify email, 0b1000 full rebind from
     * invalidateAll; no bit of its own exists for the tax code.
     */
    private long dirtyFlags;
    @NonNull
    private final ScrollView rootScrollView;

    public InvoiceFormScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, the three inputs and the twelve id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private InvoiceFormScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, so they jump across slots (5, 15, 1, 2, 12
        // and so on); changing the layout or sViewsWithIds means revisiting each one. The 1 is the
        // single observed slot used for the bean.
        super(bindingComponent, root, 1, (TextView) bindings[5], (Button) bindings[15], (HxFormEditText) bindings[1], (HxFormEditText) bindings[2], (HxFormText) bindings[12], (HxFormText) bindings[13], (HxFormText) bindings[11], (HxFormText) bindings[14], (HxFormEditText) bindings[3], (RadioGroup) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (RelativeLayout) bindings[4], (SpinnerPopWindow) bindings[6], (TextView) bindings[7]);
        this.buyerNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String buyerNameInputValue = FormWidgetBindings.getRightText(InvoiceFormScrollBinding.this.buyerAccountInput);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfoObj8 = InvoiceFormScrollBinding.this.mInvoiceInfo;
                // With no bean set, the typed text stays only in the input and reaches no model;
                // the other two listeners behave the same way.
                if ((invoiceInfoObj8 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerName = buyerName
                    invoiceInfoObj8.setBuyerName(buyerNameInputValue);
                }
            }
        };
        this.buyerTaxCodeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String buyerTaxCodeInputValue = FormWidgetBindings.getRightText(InvoiceFormScrollBinding.this.buyerAddressInput);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfoObj9 = InvoiceFormScrollBinding.this.mInvoiceInfo;
                if ((invoiceInfoObj9 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerTaxCode = buyerTaxCode
                    invoiceInfoObj9.setBuyerTaxCode(buyerTaxCodeInputValue);
                }
            }
        };
        this.notifyEmailListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String notifyEmailInputValue = FormWidgetBindings.getRightText(InvoiceFormScrollBinding.this.buyerTelephoneInput);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfoObj10 = InvoiceFormScrollBinding.this.mInvoiceInfo;
                if ((invoiceInfoObj10 != null ? 1 : 0) != 0) {
                    // invoiceInfo.notifyEmail = notifyEmail
                    invoiceInfoObj10.setNotifyEmail(notifyEmailInputValue);
                }
            }
        };
        // Replaced by invalidateAll below, which sets only the full-rebind bit 0b1000.
        this.dirtyFlags = -1L;
        // Clears the tags the library used to locate these inputs and the root in mapBindings.
        this.buyerAccountInput.setTag(null);
        this.buyerAddressInput.setTag(null);
        this.rootScrollView = ((ScrollView) bindings[0]);
        this.rootScrollView.setTag(null);
        this.buyerTelephoneInput.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops pending bits, with no loss, because 0b1000 is part of every mask
            // tested in executeBindings.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted and cast to InvoiceInfoBean; any other id returns false.
        boolean variableSet8 = true;
        // invoiceInfo
        if (2 == variableId) {
            // this.setInvoiceInfo((InvoiceInfoBean) variable)
            this.setInvoiceInfo((InvoiceInfoBean) variable);
        } else {
            // variableSet = false
            variableSet8 = false;
        }
        return variableSet8;
    }

    /**
     * Registers the bean in observable slot 0, replacing the previous one, so its changes arrive
     * in onFieldChange. It then sets bit 0b1, which selects all three getters, notifies observers
     * of variable 2 and schedules a rebind; a null bean later writes null into all three inputs.
     */
    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo) {
        // 0 -> InvoiceInfo
        this.updateRegistration(0, invoiceInfo);
        // this.invoiceInfo = invoiceInfo
        this.mInvoiceInfo = invoiceInfo;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0b01L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so other local ids fall through to false.
        switch (localFieldId) {
            // 当前bean变化
            case 0: {
                boolean variableSet9 = this.onChangeInvoiceInfo((InvoiceInfoBean) object, fieldId);
                return variableSet9;
            }
        }
        return false;
    }

    /**
     * InvoiceInfoBean对象变化时刷新页面
     *
     * @param invoiceInfoBean 当前bean
     * @param fieldId         区分field的整形
     * @return Boolean
     */
    private boolean onChangeInvoiceInfo(InvoiceInfoBean invoiceInfoBean, int fieldId) {
        // Field id 0 sets 0b1, 9 sets 0b10 and 32 sets 0b100, and any other id returns false and
        // schedules nothing. The tax-code input is therefore rewritten only after a bean
        // replacement, an id-0 notification or invalidateAll.
        boolean variableSet10 = true;
        // fieldId -> invoiceInfo
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b01L;
            }
            // fieldId == buyerName 0b10L
        } else if (fieldId == 9) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b10L;
            }
            // fieldId == notifyEmail 0b100L
        } else if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b100L;
            }
        } else {
            // return false
            variableSet10 = false;
        }
        return variableSet10;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOfLocal = 0L;
        // Reads and clears the flags in one locked step, so bits set while the inputs are being
        // written survive to the next pass.
        synchronized (this) {
            dirtyFlagsOfLocal = this.dirtyFlags;
            // 刷新dirtyFlags
            this.dirtyFlags = 0L;
        }
        // 抬头名称
        String invoiceInfoBuyerName = null;
        // 抬头税号
        String invoiceInfoBuyerTaxCode = null;
        // 邮箱
        String invoiceInfoNotifyEmail = null;
        // 详细信息
        InvoiceInfoBean invoiceInfo1 = this.mInvoiceInfo;
        // Example: a buyer-name change leaves 0b10, and of the getter masks only 0b01011 contains
        // it, so only getBuyerName runs and only buyerAccountInput is rewritten. A bean
        // replacement (0b1) or full rebind (0b1000) matches all three masks.
        if ((dirtyFlagsOfLocal & 0b1111L) != 0L) {
            if ((dirtyFlagsOfLocal & 0b01001L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerTaxCode = invoiceInfo1.getBuyerTaxCode();
                }
            }

            if ((dirtyFlagsOfLocal & 0b01011L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerName = invoiceInfo1.getBuyerName();
                }
            }
            if ((dirtyFlagsOfLocal & 0b01101L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoNotifyEmail = invoiceInfo1.getNotifyEmail();
                }
            }

        }
        if ((dirtyFlagsOfLocal & 0b01011L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerAccountInput, invoiceInfoBuyerName);
        }

        // initial bind: attach the inverse listeners
        if ((dirtyFlagsOfLocal & 0b01000L) != 0L) {
            // Reached only when bit 0b1000 is set, so every invalidateAll re-installs these same
            // listeners, while ordinary field changes never do.
            FormWidgetBindings.setTextChangeListener(this.buyerAccountInput, buyerNameListener);
            FormWidgetBindings.setTextChangeListener(this.buyerAddressInput, buyerTaxCodeListener);
            FormWidgetBindings.setTextChangeListener(this.buyerTelephoneInput, notifyEmailListener);
        }
        if ((dirtyFlagsOfLocal & 0b01001L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerAddressInput, invoiceInfoBuyerTaxCode);
        }
        if ((dirtyFlagsOfLocal & 0b01101L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerTelephoneInput, invoiceInfoNotifyEmail);
        }

    }

}
