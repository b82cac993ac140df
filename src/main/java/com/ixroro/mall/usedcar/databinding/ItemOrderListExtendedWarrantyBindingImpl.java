/*
 * Binds one extended-warranty order-list row. It shows a QualityInsurance's money, order-status
 * and refund-status texts, colours and hides the refund text by refund status, hides the separator
 * on the first row, and sends bottom-button clicks to the OnItemClickListener. Setters store a
 * variable, set its bit in dirtyFlags and request a rebind; changes inside the observed insurance
 * arrive through onFieldChange and set narrower bits. executeBindings takes and clears the flags
 * under the lock, derives values, and writes only the views whose masks match.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.listener.OnItemClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.listener.PositionClickListener;

public class ItemOrderListExtendedWarrantyBindingImpl extends ItemOrderListExtendedWarrantyBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The numbers are bindings-array slots. Slots 6 to 9 are looked up by these ids; the
        // constructor reads slot 0 as the root and slots 1 to 5 as the views whose tags it clears.
        viewsWithIds.put(R.id.myorder_extended_warrantyImage, 6);
        viewsWithIds.put(R.id.service_type, 7);
        viewsWithIds.put(R.id.myorder_maintain_line1, 8);
        viewsWithIds.put(R.id.bottomButParentLL, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback6;

    public ItemOrderListExtendedWarrantyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ItemOrderListExtendedWarrantyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, id 0, and setInsurance registers the
        // insurance on it.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[9],
                (View) bindings[1],
                (ImageView) bindings[6],
                (View) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (LinearLayout) bindings[2],
                (TextView) bindings[7]
        );
        // Tags are cleared on the views read from slots 0 to 5, then setRootTag ties this binding
        // to root.
        this.lineView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText.setTag(null);
        this.orderStatusText.setTag(null);
        this.refundStatusText.setTag(null);
        this.bottomButton.setTag(null);
        setRootTag(root);
        // The click listener is built once, after the views exist. It is attached to bottomButton
        // only in a pass with bit 0x40 set, and in this class only invalidateAll sets that bit.
        mCallback6 = new PositionClickListener(this, 1);
        // Runs last so the first executeBindings pass sees 0x40 and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask tested in executeBindings contains it, so
            // the next pass updates all views and reattaches the click listener.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.warrantyInfo == variableId) {
            setWarrantyInfo((OnItemClickListener) variable);
        } else if (BR.insurance == variableId) {
            setInsurance((QualityInsurance) variable);
        } else if (BR.position == variableId) {
            // The cast unboxes an Integer, so a null value or a value of another type throws
            // instead of returning false.
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWarrantyInfo(@Nullable OnItemClickListener warrantyInfo) {
        this.warrantyInfo = warrantyInfo;
        synchronized (this) {
            // Bit 0x2 is in no mask in executeBindings, so a new listener changes no view.
            // onItemClick reads the field when the click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.warrantyInfo);
        super.requestRebind();
    }

    @Override
    public void setInsurance(@Nullable QualityInsurance insurance) {
        // Moves the local-field-0 change registration from the previous insurance to this one, so
        // later property changes inside it reach onFieldChange. Passing null only drops the old
        // registration.
        updateRegistration(0, insurance);
        this.insurance = insurance;
        synchronized (this) {
            // Bit 0x1 is in every insurance-derived mask, so a new insurance refreshes the money
            // text, both status texts, and the refund colour and visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.insurance);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the insurance, is observed. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onInsuranceFieldChanged((QualityInsurance) object, fieldId);
        }
        return false;
    }

    private boolean onInsuranceFieldChanged(QualityInsurance insurance, int fieldId) {
        // Returning true tells the base class a rebind is needed. BR._all means the whole object
        // changed and is treated like a new insurance (0x1). orderStatusText maps to 0x8,
        // refundStatusText to 0x10 and refundStatus to 0x20; any other field returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.orderStatusText) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.refundStatusText) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.refundStatus) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnItemClickListener warrantyInfo = this.warrantyInfo;
        int lineViewVISIBLELineViewGONE = 0;
        String orderMoneyText = null;
        QualityInsurance insurance = this.insurance;
        String insuranceOrderStatusText = null;
        int refundStatusTextGREENRefundStatusTextRED = 0;
        String insuranceRefundStatus = null;
        String insuranceRefundStatusText = null;
        boolean refundStatusIs30 = false;
        boolean refundStatusIs10 = false;
        String insuranceRefundStatus30 = null;
        int position = this.position;
        int refundStatusTextGONERefundStatusTextVISIBLE = 0;
        String insuranceRefundStatus10 = null;

        // 0x79 joins every bit that depends on insurance, so this block is skipped when only the
        // position or the listener changed.
        if ((dirtyFlags & 0x79L) != 0) {

            // Mask 0x61 covers insurance, refund status and full refresh. With a null insurance or
            // null status, both flags stay false, so the refund text is visible and red. Example:
            // status "10" sets refundStatusIs10, giving visibility 8; because it is not "30", the
            // colour is red.
            if ((dirtyFlags & 0x61L) != 0) {

                    // refund status "30" shows the text in green, "10" hides it
                    if (insurance != null) {
                        insuranceRefundStatus30 = "30";
                        insuranceRefundStatus = insurance.getRefundStatus();
                        insuranceRefundStatus10 = "10";
                    }

                    if (insuranceRefundStatus != null) {
                        // equals is called on the status, so the constants never meet a null
                        // receiver. The match is exact and case-sensitive.
                        refundStatusIs30 = insuranceRefundStatus.equals(insuranceRefundStatus30);
                        refundStatusIs10 = insuranceRefundStatus.equals(insuranceRefundStatus10);
                    }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (refundStatusIs30) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (refundStatusIs10) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // getColorFromResource resolves the colour resource through the
                    // refundStatusText view.
                    refundStatusTextGREENRefundStatusTextRED = refundStatusIs30 ? getColorFromResource(this.refundStatusText, R.color.text_color_green) : getColorFromResource(this.refundStatusText, R.color.text_color_red);
                    // 8 and 0 are View.GONE and View.VISIBLE. GONE also removes the text from the
                    // layout.
                    refundStatusTextGONERefundStatusTextVISIBLE = refundStatusIs10 ? 8 : 0;
            }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (insurance != null) {
                            // A null insurance leaves this string null, which setText shows as
                            // empty text.
                            insuranceOrderStatusText = insurance.getOrderStatusText();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (insurance != null) {
                            insuranceRefundStatusText = insurance.getRefundStatusText();
                        }
                }
                if ((dirtyFlags & 0x41L) != 0) {

                        if (insurance != null) {
                            // No field-change bit feeds mask 0x41, so the money text refreshes
                            // only for a new insurance or a full refresh.
                            orderMoneyText = insurance.showOrderMoneyText();
                        }
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {



                // Example: position 0 gives 8, so the line is GONE; position 3 gives 0, so the
                // line is visible.
                boolean positionInt0 = (position) == (0);
            if ((dirtyFlags & 0x44L) != 0) {
                if (positionInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // the first item hides its separator line
                lineViewVISIBLELineViewGONE = positionInt0 ? 8 : 0;
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its value, so unaffected views keep their current content.
        if ((dirtyFlags & 0x44L) != 0) {

            this.lineView.setVisibility(lineViewVISIBLELineViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Guarded by 0x40 alone, so the listener is attached on a full refresh and not on
            // ordinary variable changes.
            this.bottomButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.moneyText, orderMoneyText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.orderStatusText, insuranceOrderStatusText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new content equals the
            // current text.
            TextViewBindingAdapter.setText(this.refundStatusText, insuranceRefundStatusText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Colour and visibility share mask 0x61 because both come from the refund status.
            this.refundStatusText.setTextColor(refundStatusTextGREENRefundStatusTextRED);
            this.refundStatusText.setVisibility(refundStatusTextGONERefundStatusTextVISIBLE);
        }
    }

    @Override
    public final void onItemClick(int sourceView, View v) {
        // Both values are read at click time, so the listener gets the insurance bound when the
        // click happens. With no listener the click is ignored, while a null insurance is still
        // passed on.
        OnItemClickListener warrantyInfo = this.warrantyInfo;
        QualityInsurance insurance = this.insurance;
        boolean warrantyInfoJavaLangObjectNull = (warrantyInfo) != (null);



        if (warrantyInfoJavaLangObjectNull) {
            warrantyInfo.onItemClick(v, insurance);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x40 before
     * any pass runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
