/*
 * Keeps the four buyer edit fields of the more-info screen and an observable invoice bean in
 * two-way sync. From bean to view, setInvoiceInfo or a property change on the registered bean sets
 * bits in dirtyFlags, requestRebind schedules executeBindings, and that method copies only the
 * getters whose bits are set into the edits. From view to bean, inverse listeners installed on
 * each full rebind read each edit's text and pass it to the matching bean setter. Outside the
 * constructor, dirtyFlags is changed only under the instance lock, so OR-updates and the
 * read-and-clear in executeBindings cannot interleave.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.ixroro.business.widget.FormWidgetBindings;
import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public class ActivityMoreInfoConstraintBinding extends ActivityMoreInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button's view id to slot 5 of the array mapBindings returns; the root and the four
     * edits, whose tags the constructor clears, fill slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit layout: 0b1 bean replaced, 0b10 telephone, 0b100 address, 0b1000 bank, 0b10000 account,
     * 0b100000 full rebind requested by invalidateAll.
     */
    private long dirtyFlags;
    /**
     * One inverse listener per edit, created once in the constructor and reused on every full
     * rebind; each writes its edit's text into whatever bean is current when it fires.
     */
    private InverseBindingListener accountListener;
    private InverseBindingListener addressListener;
    private InverseBindingListener bankListener;
    private InverseBindingListener telephoneListener;

    public ActivityMoreInfoConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are requested: the root, the four edits and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMoreInfoConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: account is slot 4, address 2, bank 3 and
        // telephone 1, so changing the layout or sViewsWithIds means revisiting these casts. The 1
        // is the single observed slot used for the bean.
        super(bindingComponent, root, 1, (Button) bindings[5], (HxFormEditText) bindings[4], (HxFormEditText) bindings[2], (HxFormEditText) bindings[3], (HxFormEditText) bindings[1]);
        this.accountListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String invoiceInfoBuyerAccount = FormWidgetBindings.getRightText(ActivityMoreInfoConstraintBinding.this.buyerAccountEdit);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfo2 = ActivityMoreInfoConstraintBinding.this.invoiceInfo;
                // With no bean set the typed text is dropped here and lives only in the widget;
                // the same holds for the other three listeners.
                if ((invoiceInfo2 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerAccount = invoiceInfoBuyerAccount
                    invoiceInfo2.setBuyerAccount(invoiceInfoBuyerAccount);
                }
            }
        };
        this.addressListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String invoiceInfoBuyerAddress = FormWidgetBindings.getRightText(ActivityMoreInfoConstraintBinding.this.buyerAddressEdit);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfo3 = ActivityMoreInfoConstraintBinding.this.invoiceInfo;
                if ((invoiceInfo3 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerAddress = invoiceInfoBuyerAddress
                    invoiceInfo3.setBuyerAddress(invoiceInfoBuyerAddress);
                }
            }
        };
        this.bankListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String invoiceInfoBuyerBank = FormWidgetBindings.getRightText(ActivityMoreInfoConstraintBinding.this.buyerBankEdit);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfo4 = ActivityMoreInfoConstraintBinding.this.invoiceInfo;
                if ((invoiceInfo4 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerBank = invoiceInfoBuyerBank
                    invoiceInfo4.setBuyerBank(invoiceInfoBuyerBank);
                }
            }
        };
        this.telephoneListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String invoiceInfoBuyerTelephone = FormWidgetBindings.getRightText(ActivityMoreInfoConstraintBinding.this.buyerTelephoneEdit);
                // InvoiceInfoBean != null
                InvoiceInfoBean invoiceInfo5 = ActivityMoreInfoConstraintBinding.this.invoiceInfo;
                if ((invoiceInfo5 != null ? 1 : 0) != 0) {
                    // invoiceInfo.buyerTelephone = invoiceInfoBuyerTelephone
                    invoiceInfo5.setBuyerTelephone(invoiceInfoBuyerTelephone);
                }
            }
        };
        // This -1 is replaced a few lines below, when invalidateAll sets only the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tags the library used to locate these views in mapBindings.
        this.buyerAccountEdit.setTag(null);
        this.buyerAddressEdit.setTag(null);
        this.buyerBankEdit.setTag(null);
        this.buyerTelephoneEdit.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any pending bits; nothing is lost because
            // 0b100000 is part of every mask tested in executeBindings.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the flags.
            return this.dirtyFlags != 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 2, cast to InvoiceInfoBean, so a value of another type throws
        // ClassCastException; any other id returns false and changes nothing.
        boolean variableSet33 = true;
        // invoiceInfo
        if (2 == variableId) {
            // this.setInvoiceInfo((InvoiceInfoBean) variable)
            this.setInvoiceInfo((InvoiceInfoBean) variable);
        } else {
            // variableSet = false
            variableSet33 = false;
        }
        return variableSet33;
    }

    /**
     * Registers the new bean in observable slot 0, replacing the earlier registration, so its
     * property changes come back through onFieldChange. A null bean clears that registration, and
     * the next pass writes null into all four edits.
     */
    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo) {
        // 0 -> InvoiceInfo
        this.updateRegistration(0, invoiceInfo);
        // this.invoiceInfo = invoiceInfo
        this.invoiceInfo = invoiceInfo;
        // Bit 0b1 appears in all four getter masks, so a replaced bean refreshes every edit but
        // does not re-install the listeners.
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0b01L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules the rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id falls through and returns
        // false.
        switch (localFieldId) {
            // 当前bean变化
            case 0: {
                boolean variableSet34 = this.onChangeInvoiceInfo((InvoiceInfoBean) object, fieldId);
                return variableSet34;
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
        // Turns a bean property id into a dirty bit: 0, the all-properties notification, sets 0b1;
        // 10 sets 0b10; 7 sets 0b100; 8 sets 0b1000; 6 sets 0b10000. A true return lets the
        // library schedule a rebind, while any other id returns false and leaves the views
        // untouched.
        boolean variableSet35 = true;
        // fieldId -> invoiceInfo
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b01L;
            }
            // fieldId == buyerTelephone 0b10L
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b10L;
            }
            // fieldId == buyerAddress 0b100L
        } else if (fieldId == 7) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b100L;
            }
            // fieldId == buyerBank 0b1000L
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b1000L;
            }
            // fieldId == buyerAccount 0b10000L
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0b10000L;
            }
        } else {
            // return false
            variableSet35 = false;
        }
        return variableSet35;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOfLocal = 0L;
        // Reads and clears the flags in one locked step, so bits set while the edits are being
        // written stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsOfLocal = this.dirtyFlags;
            // 刷新dirtyFlags
            this.dirtyFlags = 0L;
        }
        // 账号
        String invoiceInfoBuyerAccount = null;
        // 银行
        String invoiceInfoBuyerBank = null;
        // 地址
        String invoiceInfoBuyerAddress = null;
        // 电话
        String invoiceInfoBuyerTelephone = null;
        // 详细信息
        InvoiceInfoBean invoiceInfo1 = this.invoiceInfo;
        // Example: a telephone-only change leaves 0b10, and of the four getter masks only 0b100011
        // contains it, so only getBuyerTelephone is read and only the telephone edit is rewritten.
        // With a null bean the selected values stay null and setRightText receives null.
        if ((dirtyFlagsOfLocal & 0b111111L) != 0L) {
            if ((dirtyFlagsOfLocal & 0b101001L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerBank = invoiceInfo1.getBuyerBank();
                }
            }

            if ((dirtyFlagsOfLocal & 0b110001L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerAccount = invoiceInfo1.getBuyerAccount();
                }
            }
            if ((dirtyFlagsOfLocal & 0b100101L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerAddress = invoiceInfo1.getBuyerAddress();
                }
            }
            if ((dirtyFlagsOfLocal & 0b100011L) != 0L) {
                if (invoiceInfo1 != null) {
                    invoiceInfoBuyerTelephone = invoiceInfo1.getBuyerTelephone();
                }
            }
        }
        if ((dirtyFlagsOfLocal & 0b110001L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerAccountEdit, invoiceInfoBuyerAccount);
        }

        // initial bind: attach the inverse listeners
        if ((dirtyFlagsOfLocal & 0b100000L) != 0L) {
            // Runs whenever the full-rebind bit is set, so each invalidateAll re-installs the same
            // four listener instances, not only the first pass after construction.
            FormWidgetBindings.setTextChangeListener(this.buyerAccountEdit, accountListener);
            FormWidgetBindings.setTextChangeListener(this.buyerAddressEdit, addressListener);
            FormWidgetBindings.setTextChangeListener(this.buyerBankEdit, bankListener);
            FormWidgetBindings.setTextChangeListener(this.buyerTelephoneEdit, telephoneListener);
        }
        if ((dirtyFlagsOfLocal & 0b100101L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerAddressEdit, invoiceInfoBuyerAddress);
        }
        if ((dirtyFlagsOfLocal & 0b101001L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerBankEdit, invoiceInfoBuyerBank);
        }
        if ((dirtyFlagsOfLocal & 0b100011L) != 0L) {
            FormWidgetBindings.setRightText(this.buyerTelephoneEdit, invoiceInfoBuyerTelephone);
        }
    }
}
