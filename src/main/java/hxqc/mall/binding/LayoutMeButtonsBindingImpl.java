/*
 * Connects the Me-page buttons to a MeActionHandler and shows or hides the coupon container. One
 * shared click listener on the nine buttons and moreText forwards each click to the handler's
 * onButtonClick. couponContainer is visible only while SubjoinInfo.unbindingCouponCount is
 * nonzero. The dirty bits are 0x1 for the handler, 0x2 for the SubjoinInfo and 0x4 for a full
 * refresh. executeBindings checks mask 0x5 for the listeners and 0x6 for the visibility. Neither
 * variable is observed, so edits inside SubjoinInfo need another setSubjoinInfo call.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.home.view.RoundRelativeLayout;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;
import com.ixroro.mall.main.view.BottomTxtImageButton;

import hxqc.mall.R;

public class LayoutMeButtonsBindingImpl extends LayoutMeButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root LinearLayout at slot 0. It is kept here because the base class has no field for it.
     */
    @NonNull
    private final LinearLayout buttonsContainer;
    /**
     * Created on the first pass that has a handler, and then reused with its handler swapped on
     * later passes.
     */
    private MeButtonClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        // round_layout is the only id-only view, at slot 12.
        sViewsWithIds.put(R.id.round_layout, 12);
    }

    public LayoutMeButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, matching indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutMeButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots. The cast order maps slots to fields; for example, slot 11 becomes
        // buttonPending, slot 2 becomes moreText and slot 1 becomes couponContainer.
        super(bindingComponent, root, 0
                , (RoundRelativeLayout) bindings[12]
                , (BottomTxtImageButton) bindings[11]
                , (BottomTxtImageButton) bindings[5]
                , (BottomTxtImageButton) bindings[3]
                , (BottomTxtImageButton) bindings[4]
                , (BottomTxtImageButton) bindings[10]
                , (BottomTxtImageButton) bindings[7]
                , (BottomTxtImageButton) bindings[9]
                , (BottomTxtImageButton) bindings[8]
                , (BottomTxtImageButton) bindings[6]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        // initialize components
        this.buttonPending.setTag(null);
        this.buttonPaid.setTag(null);
        this.buttonShipping.setTag(null);
        this.buttonReceive.setTag(null);
        this.buttonComment.setTag(null);
        this.buttonRefund.setTag(null);
        this.buttonAfterSale.setTag(null);
        this.buttonCoupon.setTag(null);
        this.buttonInvoice.setTag(null);
        // Assigned after super() because the base constructor has no parameter for the root
        // container.
        this.buttonsContainer = (LinearLayout) bindings[0];
        this.buttonsContainer.setTag(null);
        this.moreText.setTag(null);
        this.couponContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the 0x5 and 0x6 masks, so the first pass sets both the listeners
            // and the coupon visibility.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // 30 and 80 are the ids the two setters pass to notifyPropertyChanged. Unknown ids
            // return false.
            case 30:
                setActionHandler((MeActionHandler) variable);
                break;
            case 80:
                setSubjoinInfo((SubjoinInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable MeActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            // 0x1 triggers only the listener block, not the visibility block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setSubjoinInfo(@Nullable SubjoinInfo subjoinInfo) {
        this.subjoinInfo = subjoinInfo;
        synchronized (this) {
            // 0x2 triggers only the visibility block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so this never requests a rebind.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subjoinInfoUnbindingCouponCount = 0;
        boolean subjoinInfoUnbindingCouponCountInteger0Int0 = false;
        MeActionHandler actionHandler = this.actionHandler;
        MeButtonClickListener actionHandlerObject = null;
        SubjoinInfo subjoinInfo = this.subjoinInfo;
        int buttonInvoiceCouponVisibilityButtonInvoiceVisibleGoneButtonCoupon = 0;

        if ((dirtyFlags & 0x5L) != 0) {


            // When the handler is null, actionHandlerObject stays null and every button below gets
            // a null listener.
            if (actionHandler != null) {
                // read actionHandler::onButtonClick
                if (clickListener == null) {
                    clickListener = new MeButtonClickListener();
                }
                // setHandler returns the same listener for a non-null handler, so the instance is
                // reused and only its target changes.
                clickListener = clickListener.setHandler(actionHandler);
                actionHandlerObject = clickListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // read subjoinInfo.unbindingCouponCount != 0
            if (subjoinInfo != null) {
                // read subjoinInfo.unbindingCouponCount
                subjoinInfoUnbindingCouponCount = subjoinInfo.unbindingCouponCount;
            }
            // For example, a count of 3 gives true and View.VISIBLE. A count of 0, or a null
            // subjoinInfo that leaves the default 0, gives View.GONE.
            subjoinInfoUnbindingCouponCountInteger0Int0 = (subjoinInfoUnbindingCouponCount) != (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(subjoinInfoUnbindingCouponCountInteger0Int0) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read subjoinInfo.unbindingCouponCount != 0 ? View.VISIBLE : View.GONE
            buttonInvoiceCouponVisibilityButtonInvoiceVisibleGoneButtonCoupon = subjoinInfoUnbindingCouponCountInteger0Int0 ? View.VISIBLE : View.GONE;
        }
        // All ten views share one listener. The handler receives the clicked View to tell them
        // apart.
        if ((dirtyFlags & 0x5L) != 0) {

            this.buttonPending.setOnClickListener(actionHandlerObject);
            this.buttonPaid.setOnClickListener(actionHandlerObject);
            this.buttonShipping.setOnClickListener(actionHandlerObject);
            this.buttonReceive.setOnClickListener(actionHandlerObject);
            this.buttonComment.setOnClickListener(actionHandlerObject);
            this.buttonRefund.setOnClickListener(actionHandlerObject);
            this.buttonAfterSale.setOnClickListener(actionHandlerObject);
            this.buttonCoupon.setOnClickListener(actionHandlerObject);
            this.buttonInvoice.setOnClickListener(actionHandlerObject);
            this.moreText.setOnClickListener(actionHandlerObject);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE removes the container from the layout, not just from sight.
            this.couponContainer.setVisibility(buttonInvoiceCouponVisibilityButtonInvoiceVisibleGoneButtonCoupon);
        }
    }
    // Listener Stub Implementations
    public static class MeButtonClickListener implements View.OnClickListener {
        /**
         * The target for every click. It is replaced on each binding pass that sees the handler
         * bit.
         */
        private MeActionHandler handler;

        /**
         * Returns null for a null handler and this otherwise, so the caller's assignment yields
         * either the listener to install or no listener.
         */
        public MeButtonClickListener setHandler(MeActionHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view as it is, so a single handler method serves every button.
            handler.onButtonClick(arg0);
        }
    }
}
