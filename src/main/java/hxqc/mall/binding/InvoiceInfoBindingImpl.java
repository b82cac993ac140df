/*
 * Binds an InvoiceInfoBean to the buyer input form in both directions. setInvoiceInfo registers
 * the bean in observable slot 0 and raises bit 0x1. Property changes from the bean come back
 * through onFieldChange and onChangeInvoiceInfo, each raising one bit, and executeBindings pushes
 * only the fields whose masks match into the inputs with setRightText. In the other direction,
 * seven InverseBindingListener instances, attached on a full refresh, read each input's right-hand
 * text and write it into the current bean. dirtyFlags is shared by the setter, the change
 * callbacks and the binding pass, and after construction it is changed under synchronized(this).
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.business.widget.FormWidgetBindings;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

/**
 * The views go to EditInvoiceInfoBinding's constructor, and the accountInput, addressInput,
 * bankInput, taxCodeInput, telephoneInput, nameInput and emailInput fields used here are inherited
 * from it.
 */
public class InvoiceInfoBindingImpl extends  EditInvoiceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.delete, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.radio_group, 11);
        sViewsWithIds.put(R.id.rb_dw, 12);
        sViewsWithIds.put(R.id.rb_gr, 13);
        sViewsWithIds.put(R.id.button, 14);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener buyerAccountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called through the listener attached to accountInput by setTextChangeListener. It
            // copies the input's right-hand text into the current bean and does nothing while no
            // bean is set, so text typed before setInvoiceInfo is not stored.
            String buyerAccount = FormWidgetBindings.getRightText(accountInput);
            // invoiceInfo != null
            boolean invoiceInfoJavaLangObjectNull = false;
            // invoiceInfo
            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            // The bean is read when the change happens, not when the listener is attached, so
            // after setInvoiceInfo swaps beans, edits go to the new one.
            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerAccount(buyerAccount);
            }
        }
    };
    private InverseBindingListener buyerAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Same pattern for addressInput; a value that comes back through bit 0x10 is pushed
            // into the same input.
            String buyerAddress = FormWidgetBindings.getRightText(addressInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerAddress(buyerAddress);
            }
        }
    };
    private InverseBindingListener buyerBankListener = new InverseBindingListener() {
        @Override
        public void onChange() {



            // Copies bankInput into buyerBank; the matching property bit for the return trip is
            // 0x20.
            String buyerBank = FormWidgetBindings.getRightText(bankInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerBank(buyerBank);
            }
        }
    };
    private InverseBindingListener buyerTaxCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {


            // onChangeInvoiceInfo has no branch for tax code, so a notification fired by
            // setBuyerTaxCode does not rewrite taxCodeInput.
            String buyerTaxCode = FormWidgetBindings.getRightText(taxCodeInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerTaxCode(buyerTaxCode);
            }
        }
    };
    private InverseBindingListener buyerTelephoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {


            // Copies telephoneInput into buyerTelephone; the return trip uses bit 0x8.
            String buyerTelephone = FormWidgetBindings.getRightText(telephoneInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerTelephone(buyerTelephone);
            }
        }
    };
    private InverseBindingListener buyerNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Copies nameInput into buyerName; the return trip uses bit 0x2.
            String buyerName = FormWidgetBindings.getRightText(nameInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setBuyerName(buyerName);
            }
        }
    };
    private InverseBindingListener notifyEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Copies emailInput into notifyEmail; the return trip uses bit 0x4.
            String notifyEmail = FormWidgetBindings.getRightText(emailInput);

            boolean invoiceInfoJavaLangObjectNull = false;

            InvoiceInfoBean invoiceInfo = InvoiceInfoBindingImpl.this.mInvoiceInfo;


            invoiceInfoJavaLangObjectNull = (invoiceInfo) != (null);
            if (invoiceInfoJavaLangObjectNull) {


                invoiceInfo.setNotifyEmail(notifyEmail);
            }
        }
    };

    // General
    private long dirtyFlags = -1;

    /**
     * 15 slots because the highest slot used, the button's, is 14.
     */
    public InvoiceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private InvoiceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, which setInvoiceInfo fills through
        // updateRegistration. The views follow, in the order the superclass constructor takes
        // them, from the button in slot 14 to the toolbar in slot 8.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[14]
                , (com.ixroro.business.widget.HxFormEditText) bindings[7]
                , (com.ixroro.business.widget.HxFormEditText) bindings[5]
                , (com.ixroro.business.widget.HxFormEditText) bindings[6]
                , (com.ixroro.business.widget.HxFormEditText) bindings[2]
                , (com.ixroro.business.widget.HxFormEditText) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (com.ixroro.business.widget.HxFormEditText) bindings[1]
                , (com.ixroro.business.widget.HxFormEditText) bindings[3]
                , (android.widget.RadioGroup) bindings[11]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.support.v7.widget.Toolbar) bindings[8]
        );
        // Only the root and the seven bound inputs are cleared here; the views in slots 8 to 14
        // were located by id.
        this.accountInput.setTag(null);
        this.addressInput.setTag(null);
        this.bankInput.setTag(null);
        this.taxCodeInput.setTag(null);
        this.telephoneInput.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x80 alone. Every read mask includes 0x80, so the first
        // pass both attaches the listeners and pushes all seven fields.
        invalidateAll();
    }

    /**
     * 0x80 is the full refresh bit: it is part of every field mask and is the only bit that
     * attaches the inverse listeners. Assigning it drops any pending field bits, which 0x80
     * already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit is a change that executeBindings has not yet consumed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only id accepted, the same id passed to notifyPropertyChanged; any other id
        // returns false.
        if (2 == variableId) {
            setInvoiceInfo((InvoiceInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo) {
        // Moves observation in slot 0 to the new bean, so callbacks from a previous bean no longer
        // reach onFieldChange; a null bean leaves nothing observed.
        updateRegistration(0, invoiceInfo);
        this.mInvoiceInfo = invoiceInfo;
        synchronized (this) {
            // 0x1 is part of every field mask, so a new bean rewrites all seven inputs. The
            // listener block tests only 0x80, so the listeners are not attached again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other localFieldId returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeInvoiceInfo((InvoiceInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInvoiceInfo(InvoiceInfoBean invoiceInfo, int fieldId) {
        // Maps one property change to one dirty bit and returns true so a rebind is scheduled. For
        // example, a buyerTelephone change sets 0x8, and among the write checks only the 0x89 mask
        // matches it, so only telephoneInput is rewritten. Unrecognized field ids return false.
        if (fieldId == 0) {
            // whole object changed
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            // buyerName
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 32) {
            // notifyEmail
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            // buyerTelephone
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            // buyerAddress
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 8) {
            // buyerBank
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 6) {
            // buyerAccount
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // pass raises a fresh bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String invoiceInfoBuyerAddress = null;
        java.lang.String invoiceInfoBuyerAccount = null;
        java.lang.String invoiceInfoNotifyEmail = null;
        java.lang.String invoiceInfoBuyerTelephone = null;
        java.lang.String invoiceInfoBuyerBank = null;
        java.lang.String invoiceInfoBuyerTaxCode = null;
        java.lang.String invoiceInfoBuyerName = null;

        // read invoiceInfo
        InvoiceInfoBean invoiceInfo = this.mInvoiceInfo;


        // 0xff covers all eight bits from 0x1 to 0x80. Each inner check reads a getter only when
        // that field's bit, 0x1 or 0x80 is set. A skipped getter leaves its local null, but the
        // matching write below is skipped too, so the widget keeps its text.
        if ((dirtyFlags & 0xffL) != 0) {

            // read invoiceInfo.buyerAddress
            if ((dirtyFlags & 0x91L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerAddress
                    invoiceInfoBuyerAddress = invoiceInfo.getBuyerAddress();
                }
            }

            // read invoiceInfo.buyerAccount
            if ((dirtyFlags & 0xc1L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerAccount
                    invoiceInfoBuyerAccount = invoiceInfo.getBuyerAccount();
                }
            }
            // read invoiceInfo.notifyEmail
            if ((dirtyFlags & 0x85L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.notifyEmail
                    invoiceInfoNotifyEmail = invoiceInfo.getNotifyEmail();
                }
            }

            // read invoiceInfo.buyerTelephone
            if ((dirtyFlags & 0x89L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerTelephone
                    invoiceInfoBuyerTelephone = invoiceInfo.getBuyerTelephone();
                }
            }

            // read invoiceInfo.buyerBank
            if ((dirtyFlags & 0xa1L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerBank
                    invoiceInfoBuyerBank = invoiceInfo.getBuyerBank();
                }
            }
            // read invoiceInfo.buyerTaxCode
            if ((dirtyFlags & 0x81L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerTaxCode
                    invoiceInfoBuyerTaxCode = invoiceInfo.getBuyerTaxCode();
                }
            }
            // read invoiceInfo.buyerName
            if ((dirtyFlags & 0x83L) != 0) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerName
                    invoiceInfoBuyerName = invoiceInfo.getBuyerName();
                }
            }
        }
        // If the bean notifies after the account listener calls setBuyerAccount, bit 0x40 is set,
        // 0x40 & 0xc1 is nonzero, and the value is written back into accountInput through
        // setRightText.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.accountInput, invoiceInfoBuyerAccount);
        }
        // Attaches the listeners only when 0x80 is set, which invalidateAll guarantees for the
        // first pass; a later invalidateAll calls setTextChangeListener again with the same
        // instances.
        if ((dirtyFlags & 0x80L) != 0) {
            // first binding: attach the two-way listeners


            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.accountInput, (buyerAccountListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.addressInput, (buyerAddressListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.bankInput, (buyerBankListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.taxCodeInput, (buyerTaxCodeListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.telephoneInput, (buyerTelephoneListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.nameInput, (buyerNameListener));
            com.ixroro.business.widget.FormWidgetBindings.setTextChangeListener(this.emailInput, (notifyEmailListener));
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.addressInput, invoiceInfoBuyerAddress);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.bankInput, invoiceInfoBuyerBank);
        }
        // Mask 0x81 has no field bit of its own, so taxCodeInput is rewritten only for a new bean
        // or a full refresh.
        if ((dirtyFlags & 0x81L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.taxCodeInput, invoiceInfoBuyerTaxCode);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.telephoneInput, invoiceInfoBuyerTelephone);
        }
        // 0x83 pairs the buyerName bit 0x2 with 0x1 and 0x80.
        if ((dirtyFlags & 0x83L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.nameInput, invoiceInfoBuyerName);
        }
        // 0x85 pairs the notifyEmail bit 0x4 with 0x1 and 0x80; this is the last of the seven
        // writes.
        if ((dirtyFlags & 0x85L) != 0) {

            com.ixroro.business.widget.FormWidgetBindings.setRightText(this.emailInput, invoiceInfoNotifyEmail);
        }
    }

}
