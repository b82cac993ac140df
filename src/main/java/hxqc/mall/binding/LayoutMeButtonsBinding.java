/*
 * Declares the binding type for the layout_me_buttons layout. It holds references to a round
 * container, nine BottomTxtImageButton buttons, a "more" TextView and a coupon RelativeLayout,
 * plus two bindable variables: SubjoinInfo and MeActionHandler. The static inflate and bind
 * factories pass the layout id to DataBindingUtil and cast the result. The two setters are left to
 * a subclass, which turns the handler into click listeners and the SubjoinInfo into the coupon
 * container's visibility.
 */
package hxqc.mall.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.home.view.RoundRelativeLayout;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;
import com.ixroro.mall.main.view.BottomTxtImageButton;

import hxqc.mall.R;

public abstract class LayoutMeButtonsBinding extends ViewDataBinding {
    /**
     * This container is id-only and has no binding expression.
     */
    @NonNull
    public final RoundRelativeLayout roundLayout;
    @NonNull
    public final BottomTxtImageButton buttonPending;
    @NonNull
    public final BottomTxtImageButton buttonPaid;
    @NonNull
    public final BottomTxtImageButton buttonShipping;
    @NonNull
    public final BottomTxtImageButton buttonReceive;
    @NonNull
    public final BottomTxtImageButton buttonComment;
    @NonNull
    public final BottomTxtImageButton buttonRefund;
    @NonNull
    public final BottomTxtImageButton buttonAfterSale;
    @NonNull
    public final BottomTxtImageButton buttonCoupon;
    @NonNull
    public final BottomTxtImageButton buttonInvoice;
    @NonNull
    public final TextView moreText;
    /**
     * Its visibility follows SubjoinInfo in the implementation.
     */
    @NonNull
    public final RelativeLayout couponContainer;
    /**
     * Null until set. The implementation reads its unbindingCouponCount.
     */
    @Bindable
    protected SubjoinInfo subjoinInfo;
    /**
     * The target of clicks on the nine buttons and moreText once the implementation installs its
     * listener.
     */
    @Bindable
    protected MeActionHandler actionHandler;

    /**
     * The implementation passes the views in this exact order, so a change to the parameter list
     * must be mirrored there.
     */
    protected LayoutMeButtonsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RoundRelativeLayout roundLayout
            , BottomTxtImageButton buttonPending
            , BottomTxtImageButton buttonPaid
            , BottomTxtImageButton buttonShipping
            , BottomTxtImageButton buttonReceive
            , BottomTxtImageButton buttonComment
            , BottomTxtImageButton buttonRefund
            , BottomTxtImageButton buttonAfterSale
            , BottomTxtImageButton buttonCoupon
            , BottomTxtImageButton buttonInvoice
            , TextView moreText
            , RelativeLayout couponContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.roundLayout = roundLayout;
        this.buttonPending = buttonPending;
        this.buttonPaid = buttonPaid;
        this.buttonShipping = buttonShipping;
        this.buttonReceive = buttonReceive;
        this.buttonComment = buttonComment;
        this.buttonRefund = buttonRefund;
        this.buttonAfterSale = buttonAfterSale;
        this.buttonCoupon = buttonCoupon;
        this.buttonInvoice = buttonInvoice;
        this.moreText = moreText;
        this.couponContainer = couponContainer;
    }

    @Nullable
    public SubjoinInfo getSubjoinInfo() {
        return subjoinInfo;
    }

    /**
     * The implementation stores the value, flags it dirty and requests a rebind. It does not
     * observe the value's own changes.
     */
    public abstract void setSubjoinInfo(@Nullable SubjoinInfo subjoinInfo);

    @Nullable
    public MeActionHandler getActionHandler() {
        return actionHandler;
    }

    /**
     * Same contract as setSubjoinInfo. Setting null removes click handling on the next binding
     * pass.
     */
    public abstract void setActionHandler(@Nullable MeActionHandler actionHandler);

    @NonNull
    public static LayoutMeButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMeButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the binding created for R.layout.layout_me_buttons is this type
        // or a subclass of it.
        return (LayoutMeButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_me_buttons, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static LayoutMeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMeButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // container.
        return (LayoutMeButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_me_buttons, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutMeButtonsBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMeButtonsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the base class creates the binding that matches this layout for
        // the view.
        return (LayoutMeButtonsBinding) bind(bindingComponent, view, R.layout.layout_me_buttons);
    }
}
