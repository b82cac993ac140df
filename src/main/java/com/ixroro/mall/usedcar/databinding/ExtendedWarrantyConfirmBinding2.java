/*
 * Binds the extended-warranty confirm screen: it shows the info's remark in insuranceText and lets
 * submitButton act only while agreeCheckBox is ticked. Setters, the observed info object and the
 * checkbox listener each OR a bit into mDirtyFlags and request a rebind. executeBindings() takes
 * and clears those bits under the same lock, then refreshes only the views whose masks they hit.
 * The bits are 1 info, 2 handler, 4 remark, 8 checkbox and 16 everything. Handler, checkbox and
 * everything drive the button (mask 0x1a), while info, remark and everything drive the text (mask
 * 0x15).
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity.ConfirmClickHandler;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyAutoInfoLayout;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantyConfirmBinding2 extends ExtendedWarrantyConfirmBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 3 to 19 of the 20-entry bindings array; slots 0 to 2 are not listed
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * Created on the first pass that has a handler, then reused and rebound to each later handler.
     */
    private ConfirmClickListener mClickListener;
    /**
     * Attached to agreeCheckBox on the full pass; its onChange is what sets bit 8.
     */
    private android.databinding.InverseBindingListener mCheckedListener;
    /**
     * Guarded by the lock on this binding in every method except the constructor.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.e_w_confirm_item_one, 3);
        sViewsWithIds.put(R.id.e_w_confirm_item_one_title, 4);
        sViewsWithIds.put(R.id.e_w_confirm_item_one_line, 5);
        sViewsWithIds.put(R.id.e_w_confirm_item_one_content, 6);
        sViewsWithIds.put(R.id.e_w_confirm_item_two, 7);
        sViewsWithIds.put(R.id.e_w_confirm_item_two_title, 8);
        sViewsWithIds.put(R.id.e_w_confirm_item_two_line, 9);
        sViewsWithIds.put(R.id.e_w_confirm_auto_info, 10);
        sViewsWithIds.put(R.id.e_w_confirm_item_three, 11);
        sViewsWithIds.put(R.id.e_w_confirm_item_three_title, 12);
        sViewsWithIds.put(R.id.e_w_confirm_item_three_line, 13);
        sViewsWithIds.put(R.id.e_w_toolbar, 14);
        sViewsWithIds.put(R.id.e_w_contract_explain_contract, 15);
        sViewsWithIds.put(R.id.e_w_contract_checkbox, 16);
        sViewsWithIds.put(R.id.e_w_contract_checkbox_title, 17);
        sViewsWithIds.put(R.id.e_w_contract_contract, 18);
        sViewsWithIds.put(R.id.e_w_confirm_price, 19);
    }

    private ExtendedWarrantyConfirmBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 matches the single registration id 0 that setInfo uses for
        // info.
        super(bindingComponent, root, 1, (ExtendedWarrantyAutoInfoLayout) bindings[10], (Button) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[6], (View) bindings[5], (TextView) bindings[4], (RelativeLayout) bindings[11], (TextView) bindings[1], (View) bindings[13], (TextView) bindings[12], (RelativeLayout) bindings[7], (View) bindings[9], (TextView) bindings[8], (TextView) bindings[19], (CheckBox) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (ConstraintLayout) bindings[15], (Toolbar) bindings[14]);
        // marks the checkbox state dirty so the submit button gets rebound
        mCheckedListener = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Same lock as executeBindings(), which reads and clears the flags in one step, so this bit is
                // not lost mid-pass.
                synchronized (ExtendedWarrantyConfirmBinding2.this) {
                    mDirtyFlags = mDirtyFlags | 8;
                }
                requestRebind();
            }
        };
        // invalidateAll() below overwrites this with bit 16, so the first pass runs every block in executeBindings().
        mDirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.insuranceText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public ExtendedWarrantyConfirmBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-entry array, one past slot 19, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, ExtendedWarrantyConfirmBinding2.sIncludes, ExtendedWarrantyConfirmBinding2.sViewsWithIds));
    }

    public static class ConfirmClickListener implements View.OnClickListener {

        private ConfirmClickHandler presenter;

        /**
         * Returns this listener, or null when the handler is null, so that no listener is attached
         * to the button.
         */
        public ConfirmClickListener bind(ConfirmClickHandler presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view to the handler from the latest bind() call.
            presenter.onConfirmClick(arg0);
        }
    }

    /**
     * Requests a full rebind. Bit 16 lies in every mask executeBindings() tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes by BR id; an unknown id changes nothing and returns false, so the caller knows
        // this binding lacks that variable.
        if (BR.info == variableId) {
            setInfo((ExtendedWarrantyInfo) variable);
        } else if (BR.handler == variableId) {
            setHandler((ConfirmClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable ExtendedWarrantyInfo Info) {
        // Moves the registration at field 0 to the new info, so later property changes on it
        // arrive in onFieldChange(0, ...).
        updateRegistration(0, Info);
        this.info = Info;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Bit 1 lies in the text mask 0x15, so the next pass rereads the remark.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ConfirmClickHandler Handler) {
        // The handler is not observed; bit 2 hits only the button mask 0x1a, so the click listener
        // is rebound with the new handler.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the info object, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeWarrantyInfo((ExtendedWarrantyInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWarrantyInfo(ExtendedWarrantyInfo WarrantyInfo, int fieldId) {
        // Any other property returns false and causes no rebind. Example: a remark change sets bit
        // 4, which hits 0x15 but not 0x1a, so only the text is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.remark) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps any bit set during the pass
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same info and
        // handler.
        ExtendedWarrantyInfo Info = info;
        String infoRemark = null;
        ConfirmClickHandler Handler = handler;
        boolean handlerEnabledBinder = false;
        boolean agreeCheckBoxChecked = false;
        boolean submitButtonEnabled = false;
        ConfirmClickListener handlerConfirmClickSubmitButtonAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1aL) != 0) {
            // The checked state is read from the view itself, so it is current even when only the
            // handler changed. Example: ticking the box sets bit 8, which hits 0x1a and 0x18, so
            // the button is enabled and made clickable while the text is left alone.
            agreeCheckBoxChecked = agreeCheckBox.isChecked();
            if ((dirtyFlags & 0x1aL) != 0) {
                if (agreeCheckBoxChecked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            handlerEnabledBinder = agreeCheckBoxChecked;
            submitButtonEnabled = agreeCheckBoxChecked;
            // With no handler the listener stays null, so setOnClick below removes any earlier
            // click listener.
            if (Handler != null) {
                handlerConfirmClickSubmitButtonAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ConfirmClickListener()) : mClickListener)).bind(Handler);
            }
        }
        // A null info leaves infoRemark null, which clears the text below.
        if ((dirtyFlags & 0x15L) != 0) {
            if (Info != null) {
                // read info::remark
                infoRemark = Info.getRemark();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and makes the button clickable only
            // while the box is checked.
            ViewBindingAdapter.setOnClick(this.submitButton, handlerConfirmClickSubmitButtonAndroidViewViewOnClickListener, handlerEnabledBinder);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.insuranceText.setText(infoRemark);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on the full pass; with a null change listener the adapter attaches just
            // mCheckedListener, so each user toggle marks bit 8.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener) null, mCheckedListener);
        }
    }
}
