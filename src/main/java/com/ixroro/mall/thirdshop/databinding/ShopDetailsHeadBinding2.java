/*
 * Binds a shop header layout to a ShopInfo and a HeadActionListener presenter, and uses a
 * dirty-flag bitmask to decide which views to refresh. Each setter stores its value, sets its own
 * bit (0x1 for shopInfo, 0x2 for presenter) and requests a rebind; invalidateAll sets 0x4, which
 * stands for everything. executeBindings takes and clears the mask, then refreshes the texts and
 * logo image when the shopInfo or full bit is set, and rewires click listeners when the presenter
 * or full bit is set. The nested stub classes adapt the presenter's methods to
 * View.OnClickListener; each is created once per binding and then reused across rebinds.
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
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

public class ShopDetailsHeadBinding2 extends ShopDetailsHeadBinding  {

    /**
     * The layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps the one view that is found by its id, rather than by a binding tag, to slot 11 of
        // the bindings array.
        viewsWithIds.put(R.id.shopdetails_ly_02, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private HotlineClickListener hotlineClickListener;
    /**
     * These five stub fields start null; each is created on the first rebind that has a presenter,
     * and later rebinds only point it at the current presenter.
     */
    private LogoClickListener logoClickListener;
    private AddressClickListener addressClickListener;
    private PhoneClickListener phoneClickListener;
    private ShopInfoClickListener shopInfoClickListener;

    public ShopDetailsHeadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a 12-slot array from the views'
        // binding tags and from viewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private ShopDetailsHeadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views in slots 1 to 11 to the superclass in its field order, while slot 0, the
        // root, is kept here as rootLayout; the 0 is the count of locally observed fields, which
        // matches onFieldChange tracking nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.Button) bindings[6]
            );
        // Clearing the tags removes the binding markers left by inflation, which frees the views'
        // tags for other uses.
        this.shopImage.setTag(null);
        this.shopNameText.setTag(null);
        this.shopPriceText.setTag(null);
        this.shopPhoneText.setTag(null);
        this.shopAddressText.setTag(null);
        this.shopRatingText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopCountText.setTag(null);
        this.shopTagText.setTag(null);
        this.shopHoursText.setTag(null);
        this.shopCallButton.setTag(null);
        // setRootTag ties this binding object to the root view, so the library can find the
        // binding again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even if no variable has been
        // set yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of OR-ing it in drops the individual bits; 0x4 alone is enough
            // because both the text check (0x5) and the listener check (0x6) include it.
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row lead to a single pass.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the 0x4 full bit included, means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.shopInfo == variableId) {
            setShopInfo((ShopInfo) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((ShopDetailsHeadView.HeadActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopInfo(@Nullable ShopInfo shopInfo) {
        // The field is written before the flag, and the flag is set under the same lock that
        // executeBindings uses, so the snapshot there never loses this bit.
        this.shopInfo = shopInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that shopInfo changed; the rebind itself is
        // driven by the dirty bit.
        notifyPropertyChanged(BR.shopInfo);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ShopDetailsHeadView.HeadActionListener presenter) {
        // Follows the same pattern as setShopInfo but uses bit 0x2, so changing only the presenter
        // rewires the listeners without reformatting any text.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside a ShopInfo after it is set
        // do not reach the views; calling setShopInfo again is what refreshes them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so a setter that runs after this point
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixroro.mall.core.model.auto.PickupPointT shopInfoShopLocation = null;
        java.lang.String shopInfoServiceHotlineShopNameTextResourcesGetStringRShopInfoHeadServiceTelShopInfoServiceHotline = null;
        // Both variables are read once into locals, so the whole pass works with one consistent
        // shopInfo and presenter even if a setter runs meanwhile.
        com.ixroro.mall.thirdshop.model.ShopInfo shopInfo = this.shopInfo;
        java.lang.String shopInfoShopPhoneTextResourcesGetStringRShopInfoHeadTelShopInfoShopTel = null;
        java.lang.String shopInfoShopName = null;
        java.lang.String shopInfoServiceHotline = null;
        java.lang.String shopInfoShopLocationAddress = null;
        com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener presenter = this.presenter;
        java.lang.String shopInfoShopLogoThumb = null;
        java.lang.String shopInfoShopPriceTextResourcesGetStringRShopInfoHeadAddressShopInfoShopLocationAddress = null;
        java.lang.String shopInfoShopTel = null;
        AddressClickListener presenterOnAddressClickV = null;
        HotlineClickListener presenterOnHotlineClickV = null;
        LogoClickListener presenterOnLogoClickV = null;
        PhoneClickListener presenterOnPhoneClickV = null;
        ShopInfoClickListener presenterOnShopInfoClickV = null;

        // 0x5 is the shopInfo bit or the full bit. For example, after setPresenter alone the mask
        // is 0x2, 0x2 & 0x5 is 0, and the texts and image are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null shopInfo every field local stays null, yet the strings below are still
            // formatted with null arguments and the views are still written.
            if (shopInfo != null) {
                // read shopInfo.serviceHotline
                shopInfoServiceHotline = shopInfo.getServiceHotline();
                // read shopInfo.shopLocation
                shopInfoShopLocation = shopInfo.getShopLocation();
                // read shopInfo.shopLogoThumb
                shopInfoShopLogoThumb = shopInfo.getShopLogoThumb();
                // read shopInfo.shopName
                shopInfoShopName = shopInfo.getShopName();
                // read shopInfo.shopTel
                shopInfoShopTel = shopInfo.getShopTel();
            }


            // The service hotline goes through R.string.shopInfo_head_ServiceTel and is later
            // shown in shopPriceText; the shop phone goes through R.string.shopInfo_head_tel into
            // shopPhoneText.
            shopInfoServiceHotlineShopNameTextResourcesGetStringRShopInfoHeadServiceTelShopInfoServiceHotline = shopPriceText.getResources().getString(R.string.shopInfo_head_ServiceTel, shopInfoServiceHotline);
            shopInfoShopPhoneTextResourcesGetStringRShopInfoHeadTelShopInfoShopTel = shopPhoneText.getResources().getString(R.string.shopInfo_head_tel, shopInfoShopTel);

            boolean shopInfoShopLocationNullable = false;

            // The location inside ShopInfo may be absent, so the address is read only when the
            // location exists; otherwise the address string is formatted with a null argument.
            shopInfoShopLocationNullable = (shopInfoShopLocation) != (null);
            if (shopInfoShopLocationNullable) {
                // read shopInfo.shopLocation.address
                shopInfoShopLocationAddress = shopInfoShopLocation.address;
            }


            shopInfoShopPriceTextResourcesGetStringRShopInfoHeadAddressShopInfoShopLocationAddress = shopAddressText.getResources().getString(R.string.shopInfo_head_address, shopInfoShopLocationAddress);
        }
        // 0x6 is the presenter bit or the full bit.
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null presenter every listener local stays null, and the listener block below
            // then clears the click listeners of all five views.
            if (presenter != null) {
                // read presenter::onAddressClick
                final AddressClickListener addressClickListener = this.addressClickListener == null ? new AddressClickListener() : this.addressClickListener;
                this.addressClickListener = addressClickListener ;
                // setValue returns the stub itself for a non-null presenter, so the result here is
                // never null because of the check above.
                presenterOnAddressClickV = addressClickListener.setValue(presenter);
                // read presenter::onHotlineClick
                final HotlineClickListener hotlineClickListener = this.hotlineClickListener == null ? new HotlineClickListener() : this.hotlineClickListener;
                this.hotlineClickListener = hotlineClickListener ;
                presenterOnHotlineClickV = hotlineClickListener.setValue(presenter);
                // read presenter::onLogoClick
                final LogoClickListener logoClickListener = this.logoClickListener == null ? new LogoClickListener() : this.logoClickListener;
                this.logoClickListener = logoClickListener ;
                presenterOnLogoClickV = logoClickListener.setValue(presenter);
                // read presenter::onPhoneClick
                final PhoneClickListener phoneClickListener = this.phoneClickListener == null ? new PhoneClickListener() : this.phoneClickListener;
                this.phoneClickListener = phoneClickListener ;
                presenterOnPhoneClickV = phoneClickListener.setValue(presenter);
                // read presenter::onShopInfoClick
                final ShopInfoClickListener shopInfoClickListener = this.shopInfoClickListener == null ? new ShopInfoClickListener() : this.shopInfoClickListener;
                this.shopInfoClickListener = shopInfoClickListener ;
                presenterOnShopInfoClickV = shopInfoClickListener.setValue(presenter);
            }
        }
        // The views are written in a separate step after every value has been computed, guarded by
        // the same 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {

            // The logo thumbnail URL, which is null when shopInfo is null, goes to ImageLoader
            // with a null placeholder drawable.
            com.ixroro.mall.core.location.ImageLoader.loadImage(this.shopImage, shopInfoShopLogoThumb, (android.graphics.drawable.Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopPriceText, shopInfoServiceHotlineShopNameTextResourcesGetStringRShopInfoHeadServiceTelShopInfoServiceHotline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddressText, shopInfoShopPriceTextResourcesGetStringRShopInfoHeadAddressShopInfoShopLocationAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, shopInfoShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopPhoneText, shopInfoShopPhoneTextResourcesGetStringRShopInfoHeadTelShopInfoShopTel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each view gets the stub for one presenter method: shopRatingText gets hotline,
            // shopCountText gets shop info, shopTagText gets address, shopHoursText gets phone and
            // shopCallButton gets logo.
            this.shopRatingText.setOnClickListener(presenterOnHotlineClickV);
            this.shopCountText.setOnClickListener(presenterOnShopInfoClickV);
            this.shopTagText.setOnClickListener(presenterOnAddressClickV);
            this.shopHoursText.setOnClickListener(presenterOnPhoneClickV);
            this.shopCallButton.setOnClickListener(presenterOnLogoClickV);
        }
    }
    // Listener Stub Implementations
    public static class HotlineClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the presenter that onClick forwards to onHotlineClick; setValue can replace it at
         * any time.
         */
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value;
        public HotlineClickListener setValue(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is used directly, so this relies on setValue having stored a non-null
            // presenter before the view can be clicked.
            this.value.onHotlineClick(arg0); 
        }
    }
    /**
     * Has the same shape as HotlineClickListener but forwards clicks to onLogoClick.
     */
    public static class LogoClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value;
        public LogoClickListener setValue(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogoClick(arg0); 
        }
    }
    /**
     * Has the same shape as HotlineClickListener but forwards clicks to onAddressClick.
     */
    public static class AddressClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value;
        public AddressClickListener setValue(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddressClick(arg0); 
        }
    }
    /**
     * Has the same shape as HotlineClickListener but forwards clicks to onPhoneClick.
     */
    public static class PhoneClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value;
        public PhoneClickListener setValue(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhoneClick(arg0); 
        }
    }
    /**
     * Has the same shape as HotlineClickListener but forwards clicks to onShopInfoClick.
     */
    public static class ShopInfoClickListener implements android.view.View.OnClickListener{
        private com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value;
        public ShopInfoClickListener setValue(com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.HeadActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShopInfoClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
