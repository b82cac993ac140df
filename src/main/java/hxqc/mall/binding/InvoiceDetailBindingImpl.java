/*
 * Shows eight InvoiceInfoBean properties in the text views of the invoice detail layout. The bean
 * is observed as local field 0. Property changes, setInvoiceInfo and invalidateAll each OR bits
 * into dirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags, clears
 * them, and calls only the getters whose bits are set before writing those texts. The bit map is:
 * 0x1 for the whole bean, 0x2 name, 0x4 telephone, 0x8 address, 0x10 bank, 0x20 account, 0x40
 * email, and 0x80 for a full refresh.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public class InvoiceDetailBindingImpl extends InvoiceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces the value with
     * 0x80.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.textView14, 11);
        sViewsWithIds.put(R.id.textView15, 12);
        sViewsWithIds.put(R.id.textView16, 13);
        sViewsWithIds.put(R.id.textView17, 14);
        sViewsWithIds.put(R.id.textView18, 15);
        sViewsWithIds.put(R.id.textView19, 16);
        sViewsWithIds.put(R.id.textView20, 17);
        sViewsWithIds.put(R.id.textView21, 18);
        sViewsWithIds.put(R.id.textView22, 19);
        sViewsWithIds.put(R.id.textView23, 20);
        sViewsWithIds.put(R.id.textView24, 21);
        sViewsWithIds.put(R.id.cancel, 22);
        sViewsWithIds.put(R.id.confirm, 23);
        sViewsWithIds.put(R.id.guideline2, 24);
    }

    public InvoiceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the length of the bindings array, covering slots 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private InvoiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only the bean is observed. The slot order must match the
        // superclass constructor's parameter order; slots 22, 23 and 24 are the cancel button, the
        // confirm button and the guideline.
        super(bindingComponent, root, 1, (Button) bindings[22], (Button) bindings[23], (Guideline) bindings[24],
                (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[2], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags once mapping is done, so the views no longer carry them.
        this.rootLayout.setTag(null);
        this.invoiceTypeText.setTag(null);
        this.notifyEmailText.setTag(null);
        this.buyerNameText.setTag(null);
        this.buyerTaxCodeText.setTag(null);
        this.buyerTelephoneText.setTag(null);
        this.buyerAddressText.setTag(null);
        this.buyerBankText.setTag(null);
        this.buyerAccountText.setTag(null);
        // Attaches this binding to the root view, so a later bind or getBinding on that view
        // returns this instance.
        setRootTag(root);

        // Ensures the first executeBindings writes every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is part of every mask in executeBindings, so each text
            // is refreshed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 2 is the same id this binding passes to notifyPropertyChanged for invoiceInfo. Any
        // other id returns false so the caller knows the variable does not belong here.
        if (2 == variableId) {
            setInvoiceInfo((InvoiceInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo) {
        // Moves the property-change listener from the previous bean to the new one as local field
        // 0. Later changes then reach onFieldChange with localFieldId 0.
        updateRegistration(0, invoiceInfo);
        this.invoiceInfo = invoiceInfo;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new bean refreshes all eight texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it at once, so several setter calls are
        // merged into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Only local field 0, the bean, is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                changed = onInvoiceInfoChanged((InvoiceInfoBean) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    // each observed property of the bean marks its own dirty bit
    private boolean onInvoiceInfoChanged(InvoiceInfoBean InvoiceInfo, int fieldId) {
        boolean result = true;
        // Field id 0 is the id Observable uses for "all properties changed", so it sets the same
        // bit as replacing the bean.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
        } else {
            // Changes to properties this layout does not show return false, so no rebind is
            // requested.
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means a change made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String buyerTaxCode = null;
        String buyerBank = null;
        String buyerAccount = null;
        String buyerAddress = null;
        String buyerName = null;
        String notifyEmail = null;
        String buyerTelephone = null;
        String invoiceType = null;
        InvoiceInfoBean invoiceInfo = this.invoiceInfo;
        if ((0xffL & dirtyFlags) != 0) {
            // Tax code and invoice type have no property bit of their own. They update only on 0x1
            // or 0x80, for example when a new bean is set.
            if ((dirtyFlags & 0x81L) != 0 && invoiceInfo != null) {
                buyerTaxCode = invoiceInfo.getBuyerTaxCode();
                invoiceType = invoiceInfo.getInvoiceTypeText();
            }
            if ((dirtyFlags & 0x91L) != 0 && invoiceInfo != null) {
                buyerBank = invoiceInfo.getBuyerBank();
            }
            if ((dirtyFlags & 0xa1L) != 0 && invoiceInfo != null) {
                buyerAccount = invoiceInfo.getBuyerAccount();
            }
            if ((dirtyFlags & 0x89L) != 0 && invoiceInfo != null) {
                buyerAddress = invoiceInfo.getBuyerAddress();
            }
            // Example: if only the name property (field 9) changes, dirtyFlags is 0x2. Only 0x2 &
            // 0x83 is non-zero, so getBuyerName alone is called and only buyerNameText is written.
            if ((dirtyFlags & 0x83L) != 0 && invoiceInfo != null) {
                buyerName = invoiceInfo.getBuyerName();
            }
            if ((dirtyFlags & 0xc1L) != 0 && invoiceInfo != null) {
                notifyEmail = invoiceInfo.getNotifyEmail();
            }
            if ((dirtyFlags & 0x85L) != 0 && invoiceInfo != null) {
                buyerTelephone = invoiceInfo.getBuyerTelephone();
            }
        }
        // A null bean with its bit set leaves the strings null, which clears these views.
        if ((0x81L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.invoiceTypeText, invoiceType);
            TextViewBindingAdapter.setText(this.buyerTaxCodeText, buyerTaxCode);
        }
        if ((0xc1L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.notifyEmailText, notifyEmail);
        }
        if ((0x83L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buyerNameText, buyerName);
        }
        if ((0x85L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buyerTelephoneText, buyerTelephone);
        }
        if ((0x89L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buyerAddressText, buyerAddress);
        }
        if ((0x91L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buyerBankText, buyerBank);
        }
        // 0x20, set by field id 6, together with 0x1 or 0x80, refreshes the account text.
        if ((0xa1L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.buyerAccountText, buyerAccount);
        }
    }
}
