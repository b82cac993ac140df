/*
 * Binds the extended-warranty detail layout: actionText is shown only while the qualityInsurance
 * state equals its TO_PAY or DATA_UNFINISHED value, and taps on it go to the listener's
 * onOrderClick. Setting qualityInsurance, or a change to its all or state properties, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings() takes the bits under the lock and
 * recomputes visibility when any of bits 1, 8 or 16 is set (mask 0x19). The click callback is
 * attached only on the full pass that bit 16 marks.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.presenter.DetailPresenter;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantyDetailBindingImpl extends ExtendedWarrantyDetailBinding implements com.ixroro.mall.usedcar.listener.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 2 to 7 of the 8-entry bindings array; slot 0 (the root) and slot 1
     * (actionText) are not listed.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.seckill_order_detail_content_rly, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.parent_ll, 5);
        sViewsWithIds.put(R.id.bottom_ll, 6);
        sViewsWithIds.put(R.id.fail_view, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Built once in the constructor and attached to actionText on each full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags;

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads listener and qualityInsurance at tap time, so a tap uses the latest values even
        // before a rebind. The position is unused, a null listener drops the tap, and a null
        // qualityInsurance is passed on as is.
        com.ixroro.mall.extendedwarranty.presenter.DetailPresenter arg0 = listener;
        QualityInsurance arg1 = qualityInsurance;
        boolean arg0NotNull = arg0 != null;

        if (arg0NotNull) {
            arg0.onOrderClick(view, arg1);
        }
    }

    public ExtendedWarrantyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past slot 7, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, ExtendedWarrantyDetailBindingImpl.sIncludes, ExtendedWarrantyDetailBindingImpl.sViewsWithIds));
    }

    private ExtendedWarrantyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 covers the single registration id 0 used for qualityInsurance.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6], (RequestFailView) bindings[7], (TextView) bindings[1]
                , (LinearLayout) bindings[5], (ScrollView) bindings[4], (RelativeLayout) bindings[3]
                , (Toolbar) bindings[2]);
        mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);

        setRootTag(root);
        // Built before invalidateAll(), so the full pass it requests finds the callback set.
        mCallback = new com.ixroro.mall.usedcar.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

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
        // An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((DetailPresenter) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OnActionClickListener) variable);
        } else if (BR.qualityInsurance == variableId) {
            setQualityInsurance((QualityInsurance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 is in no mask that executeBindings() tests. The new listener takes effect only through onItemClick.
     */
    @Override
    public void setListener(@Nullable DetailPresenter Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Sets no dirty bit, and nothing bound in executeBindings() reads presenter.
     */
    @Override
    public void setPresenter(@Nullable OnActionClickListener Presenter) {
        this.presenter = Presenter;
    }

    @Override
    public void setQualityInsurance(@Nullable QualityInsurance QualityInsurance) {
        // Moves the registration at field 0 to the new object so its property changes reach
        // onFieldChange(0, ...); bit 1 lies in mask 0x19.
        updateRegistration(0, QualityInsurance);
        this.qualityInsurance = QualityInsurance;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.qualityInsurance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeQualityInsurance((QualityInsurance) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQualityInsurance(QualityInsurance QualityInsurance, int fieldId) {
        // Example: a state change sets bit 8, which lies in 0x19, so visibility is recomputed; any
        // other property returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.state) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps any bit set mid-pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailPresenter Listener = listener;
        int qualityInsuranceSTATE = 0;
        QualityInsurance QualityInsurance = qualityInsurance;
        int actionTextVisibility = 0;
        boolean qualityInsuranceSTATE11Java2 = false;
        int qualityInsuranceSTATEStateDataUnfinishedInt = 0;
        boolean qualityInsuranceSTATE11Java3 = false;
        boolean qualityInsuranceSTATE11 = false;
        boolean qualityInsuranceSTATE11Java = false;
        int qualityInsuranceSTATE1Int = 0;

        if ((dirtyFlags & 0x19L) != 0) {
            // With no qualityInsurance, both the state and TO_PAY stay 0, so the comparison below
            // is true and actionText is made VISIBLE.
            if (QualityInsurance != null) {
                // read qualityInsurance::STATE
                qualityInsuranceSTATE = QualityInsurance.getSTATE();
                qualityInsuranceSTATE1Int = QualityInsurance.TO_PAY;
            }

            // Worked example: a state equal to TO_PAY gives true and marks 0x100, so the 0x80
            // block is skipped; any other state marks 0x80 and falls through to the
            // DATA_UNFINISHED test.
            qualityInsuranceSTATE11 = qualityInsuranceSTATE == qualityInsuranceSTATE1Int;
            if ((dirtyFlags & 0x19L) != 0) {
                if (qualityInsuranceSTATE11) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            qualityInsuranceSTATE11Java = qualityInsuranceSTATE11;
        }
        // Runs only when the TO_PAY test failed.
        if ((dirtyFlags & 0x80L) != 0) {
            if (QualityInsurance != null) {
                // read QualityInsurance.DATA_UNFINISHED
                qualityInsuranceSTATEStateDataUnfinishedInt = QualityInsurance.DATA_UNFINISHED;
            }

            // Example: a state that matches neither value gives false here and false above, so
            // visibility becomes GONE.
            qualityInsuranceSTATE11Java2 = qualityInsuranceSTATE == qualityInsuranceSTATEStateDataUnfinishedInt;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // shown while the order awaits payment or its data is unfinished
            qualityInsuranceSTATE11Java3 = qualityInsuranceSTATE11Java ? true : qualityInsuranceSTATE11Java2;
            if ((dirtyFlags & 0x19L) != 0) {
                if (qualityInsuranceSTATE11Java3) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            actionTextVisibility = qualityInsuranceSTATE11Java3 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full passes (bit 16).
            this.actionText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.actionText.setVisibility(actionTextVisibility);
        }
    }
}
