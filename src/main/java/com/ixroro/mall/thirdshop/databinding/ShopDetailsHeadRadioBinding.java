/*
 * Wires ten radio tab buttons to a single TabChickListener. setTabChickListener stores the
 * listener, sets a dirty bit and asks for a rebind. executeBindings then wraps the listener in one
 * small stub per tab, and each stub forwards a button's click to the matching onTabNClick method.
 * Nothing here is observed, so the click listeners change only when the setter or invalidateAll
 * runs. A null listener leaves every tab button with no click listener.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.BR;

public class ShopDetailsHeadRadioBinding extends com.ixroro.mall.thirdshop.databinding.ActivityShopdetailsTabBinding  {

    /**
     * No included layouts, so mapBindings has none to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all eleven slots are filled from the layout's binding markers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private Tab9ClickListener mTab9ClickListener;
    /**
     * One cached stub per tab, created on the first bind that has a non-null listener and reused
     * on every later bind, so rebinding never allocates new click listeners.
     */
    private Tab8ClickListener mTab8ClickListener;
    private Tab2ClickListener mTab2ClickListener;
    private Tab7ClickListener mTab7ClickListener;
    private Tab5ClickListener mTab5ClickListener;
    private Tab1ClickListener mTab1ClickListener;
    private Tab6ClickListener mTab6ClickListener;
    private Tab4ClickListener mTab4ClickListener;
    private Tab3ClickListener mTab3ClickListener;
    private Tab10ClickListener mTab10ClickListener;

    public ShopDetailsHeadRadioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eleven slots: slot 0 is the root LinearLayout and slots 1 to 10 are
        // the tab buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShopDetailsHeadRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: this binding watches no observable objects. Slot 10 is passed second,
        // right after slot 1, so the argument order is not slot order and must be kept when the
        // list is edited.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            );
        // The root is not one of the parent's fields; it is kept here only so its tag can be
        // cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the markers mapBindings used to find each button, leaving the tags free for other
        // code.
        this.tabButton1.setTag(null);
        this.tabButton10.setTag(null);
        this.tabButton2.setTag(null);
        this.tabButton3.setTag(null);
        this.tabButton4.setTag(null);
        this.tabButton5.setTag(null);
        this.tabButton6.setTag(null);
        this.tabButton7.setTag(null);
        this.tabButton8.setTag(null);
        this.tabButton9.setTag(null);
        setRootTag(root);
        // Until this first pass runs, the buttons have no click listeners from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full invalidate and 0x1 a changed listener; executeBindings tests
                // both through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.tabChickListener is the only variable this layout accepts; any other id returns
        // false.
        if (BR.tabChickListener == variableId) {
            setTabChickListener((com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabChickListener(@Nullable com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener tabChickListener) {
        // Stored without updateRegistration because the listener is not observable; only calling
        // this setter again changes what the buttons forward to.
        this.tabChickListener = tabChickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tabChickListener);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, no field change can mark anything dirty, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter call during the pass sets
        // fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local variable, so all ten stubs in this pass get the same listener.
        com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener tabChickListener = this.tabChickListener;
        // Each of these stays null unless a non-null listener is present; passing null to
        // setOnClickListener below then removes the button's listener.
        Tab8ClickListener tab8Click = null;
        Tab2ClickListener tab2Click = null;
        Tab7ClickListener tab7Click = null;
        Tab5ClickListener tab5Click = null;
        Tab1ClickListener tab1Click = null;
        Tab6ClickListener tab6Click = null;
        Tab4ClickListener tab4Click = null;
        Tab3ClickListener tab3Click = null;
        Tab10ClickListener tab10Click = null;
        Tab9ClickListener tab9Click = null;

        // Example: after setTabChickListener(null) the flags are 0x1, so the mask test passes but
        // this block is skipped, and all ten buttons receive null listeners below.
        if (((dirtyFlags & 0x3L) != 0) && (tabChickListener != null)) {

                // The stub is created only once; later passes only point it at the current
                // listener.
                if (mTab8ClickListener == null) {
                    mTab8ClickListener = new Tab8ClickListener();
                }
                // Because tabChickListener is non-null here, setHeadView returns the stub itself
                // rather than null.
                tab8Click = mTab8ClickListener.setHeadView(tabChickListener);

                if (mTab2ClickListener == null) {
                    mTab2ClickListener = new Tab2ClickListener();
                }
                tab2Click = mTab2ClickListener.setHeadView(tabChickListener);

                if (mTab7ClickListener == null) {
                    mTab7ClickListener = new Tab7ClickListener();
                }
                tab7Click = mTab7ClickListener.setHeadView(tabChickListener);

                if (mTab5ClickListener == null) {
                    mTab5ClickListener = new Tab5ClickListener();
                }
                tab5Click = mTab5ClickListener.setHeadView(tabChickListener);

                if (mTab1ClickListener == null) {
                    mTab1ClickListener = new Tab1ClickListener();
                }
                tab1Click = mTab1ClickListener.setHeadView(tabChickListener);

                if (mTab6ClickListener == null) {
                    mTab6ClickListener = new Tab6ClickListener();
                }
                tab6Click = mTab6ClickListener.setHeadView(tabChickListener);

                if (mTab4ClickListener == null) {
                    mTab4ClickListener = new Tab4ClickListener();
                }
                tab4Click = mTab4ClickListener.setHeadView(tabChickListener);

                if (mTab3ClickListener == null) {
                    mTab3ClickListener = new Tab3ClickListener();
                }
                tab3Click = mTab3ClickListener.setHeadView(tabChickListener);

                if (mTab10ClickListener == null) {
                    mTab10ClickListener = new Tab10ClickListener();
                }
                tab10Click = mTab10ClickListener.setHeadView(tabChickListener);

                if (mTab9ClickListener == null) {
                    mTab9ClickListener = new Tab9ClickListener();
                }
                tab9Click = mTab9ClickListener.setHeadView(tabChickListener);
        }
        // Runs on every flagged pass, whether the listener is null or not, so a removed listener
        // always clears the buttons.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each button gets the stub with its own number; on a rebind the same stub object is
            // attached again with its new target.
            this.tabButton1.setOnClickListener(tab1Click);
            this.tabButton10.setOnClickListener(tab10Click);
            this.tabButton2.setOnClickListener(tab2Click);
            this.tabButton3.setOnClickListener(tab3Click);
            this.tabButton4.setOnClickListener(tab4Click);
            this.tabButton5.setOnClickListener(tab5Click);
            this.tabButton6.setOnClickListener(tab6Click);
            this.tabButton7.setOnClickListener(tab7Click);
            this.tabButton8.setOnClickListener(tab8Click);
            this.tabButton9.setOnClickListener(tab9Click);
        }
    }
    // Listener Stub Implementations
    public static class Tab9ClickListener implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded click; overwritten on every bind with a non-null listener.
         */
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        /**
         * Returns null when given null, so a caller can pass the result straight to
         * setOnClickListener and clear the button instead of attaching a stub with no target.
         */
        public Tab9ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // mHeadView is non-null whenever this stub is attached by executeBindings, since it
            // only calls setHeadView with a non-null listener.
            this.mHeadView.onTab9Click(arg0);
        }
    }
    /**
     * Same pattern as the tab 9 stub; it is attached to tabButton10 and forwards to onTab10Click.
     */
    public static class Tab10ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab10ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            // Null in gives null out, which clears tabButton10's listener.
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab10Click(arg0);
        }
    }
    /**
     * Attached to tabButton3; forwards clicks to onTab3Click.
     */
    public static class Tab3ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab3ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through unchanged, so the receiver can tell which button
            // fired.
            this.mHeadView.onTab3Click(arg0);
        }
    }
    /**
     * Attached to tabButton4; forwards clicks to onTab4Click.
     */
    public static class Tab4ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab4ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab4Click(arg0);
        }
    }
    /**
     * Attached to tabButton6; forwards clicks to onTab6Click.
     */
    public static class Tab6ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab6ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab6Click(arg0);
        }
    }
    /**
     * Attached to tabButton1; forwards clicks to onTab1Click.
     */
    public static class Tab1ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab1ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab1Click(arg0);
        }
    }
    /**
     * Attached to tabButton5; forwards clicks to onTab5Click.
     */
    public static class Tab5ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab5ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab5Click(arg0);
        }
    }
    /**
     * Attached to tabButton7; forwards clicks to onTab7Click.
     */
    public static class Tab7ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab7ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab7Click(arg0);
        }
    }
    /**
     * Attached to tabButton2; forwards clicks to onTab2Click.
     */
    public static class Tab2ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab2ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mHeadView.onTab2Click(arg0);
        }
    }
    /**
     * Attached to tabButton8; forwards clicks to onTab8Click.
     */
    public static class Tab8ClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener mHeadView;

        public Tab8ClickListener setHeadView(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener HeadView) {
            this.mHeadView = HeadView;
            return this.mHeadView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Like the other stubs, this relies on executeBindings having set a non-null target
            // before attaching the stub.
            this.mHeadView.onTab8Click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
