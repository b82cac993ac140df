/*
 * Shows the buyer fields of an InvoiceInfoBean in seven TextViews: tax code, bank, account,
 * address, name, notify email and telephone. The bean is observed through local slot 0. Each
 * property change sets its own bit in the dirtyFlags long, and a new bean or invalidateAll sets
 * bits that cover every view. executeBindings takes a snapshot of the bits, clears them under the
 * lock, and then reads and writes only the fields whose masks overlap that snapshot. The view
 * field names do not match what they show, so go by the setText calls.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public class BuyerInfoBindingImpl extends ItemInvoiceInfoDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 8–16 of the bindings array. Slots 0–7
     * are the expression-bound views, which mapBindings finds by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text1, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.text3, 10);
        sViewsWithIds.put(R.id.text4, 11);
        sViewsWithIds.put(R.id.text5, 12);
        sViewsWithIds.put(R.id.text6, 13);
        sViewsWithIds.put(R.id.text7, 14);
        sViewsWithIds.put(R.id.edit, 15);
        sViewsWithIds.put(R.id.view, 16);
    }

    // dirty flag
    private long dirtyFlags = -1L;

    public BuyerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one more than the highest index used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BuyerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the bean. The argument order decides
        // which array slot fills each superclass field, so bindings[7] becomes titleText and
        // bindings[15] becomes the ImageView.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (View) bindings[16]
        );
        // These eight views carried layout tags used only to locate them in mapBindings. Clearing
        // the tags leaves them free for other use.
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.taxText.setTag(null);
        this.dateText.setTag(null);
        this.numberText.setTag(null);
        this.typeText.setTag(null);
        this.contentText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes all seven views even before a
        // bean is set. With no bean, each view gets null text.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 belongs to no property, but every read and write mask in executeBindings
            // includes it, so a full pass refreshes all seven views. It replaces pending bits
            // instead of adding to them.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter or change callback until executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 is the same id that setInvoiceInfo passes to notifyPropertyChanged. Any other
            // id returns false, so the caller knows the value was not accepted.
            case 2:
                setInvoiceInfo((InvoiceInfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfoBean InvoiceInfo) {
        // Registering before assigning makes slot 0 track the new bean in place of the old one, so
        // later property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, InvoiceInfo);
        this.invoiceInfo = InvoiceInfo;
        synchronized (this) {
            // 0x1 is in all seven masks, so a new bean, including null, refreshes every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other slot returns false and leaves the views alone.
        switch (localFieldId) {
            case 0:
                return onChangeBean((InvoiceInfoBean) object, fieldId);
        }
        return false;
    }

    // each observed property id of the bean marks its own dirty bit
    private boolean onChangeBean(InvoiceInfoBean Bean, int fieldId) {
        // Field id 0 sets the same bit as a new bean, so it refreshes every view. Each other id
        // below sets one bit that appears in only one mask. For example, 9 sets 0x2, which only
        // 0x83 contains, so only the buyer name is re-read. Buyer tax code has no bit of its own.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        // Taking the snapshot and resetting it in one locked step means a change that arrives
        // during this pass sets fresh bits and schedules another pass, and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String invoiceInfoBuyerAccount = null;
        String invoiceInfoBuyerAddress = null;
        String invoiceInfoBuyerBank = null;
        String invoiceInfoBuyerTaxCode = null;
        String invoiceInfoBuyerName = null;
        String invoiceInfoNotifyEmail = null;
        String invoiceInfoBuyerTelephone = null;
        InvoiceInfoBean invoiceInfo = this.invoiceInfo;
        // 0xff covers every bit that any setter, callback or invalidateAll can set.
        if ((dirtyFlags & 0xffL) != 0) {
            // For example, a change to field id 8 gives flags 0x20. 0x20 & 0x81 is 0, so the tax
            // code is skipped, and only the 0xa1 check matches, so only the bank is read.
            if (((dirtyFlags & 0x81L) != 0)) {
                // With a null bean the string stays null, and the matching view is set to null
                // text.
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerTaxCode
                    invoiceInfoBuyerTaxCode = invoiceInfo.getBuyerTaxCode();
                }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerBank
                    invoiceInfoBuyerBank = invoiceInfo.getBuyerBank();
                }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerAccount
                    invoiceInfoBuyerAccount = invoiceInfo.getBuyerAccount();
                }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerAddress
                    invoiceInfoBuyerAddress = invoiceInfo.getBuyerAddress();
                }
            }
            if (((dirtyFlags & 0x83L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerName
                    invoiceInfoBuyerName = invoiceInfo.getBuyerName();
                }
            }
            if (((dirtyFlags & 0x85L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.notifyEmail
                    invoiceInfoNotifyEmail = invoiceInfo.getNotifyEmail();
                }
            }
            if (((dirtyFlags & 0x89L) != 0)) {
                if (invoiceInfo != null) {
                    // read invoiceInfo.buyerTelephone
                    invoiceInfoBuyerTelephone = invoiceInfo.getBuyerTelephone();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // freshly read. titleText shows the buyer account, amountText the address, taxText the
        // bank, dateText the tax code, numberText the telephone, typeText the name and contentText
        // the notify email.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, invoiceInfoBuyerAccount);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, invoiceInfoBuyerAddress);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.taxText, invoiceInfoBuyerBank);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, invoiceInfoBuyerTaxCode);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, invoiceInfoBuyerTelephone);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, invoiceInfoBuyerName);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, invoiceInfoNotifyEmail);
        }
    }
}
