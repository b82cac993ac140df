/*
 * Collects a booking's site, brand, car plate, contact details and remark in an inflated form. It
 * reports changes through OperateListener.onInfoChanged, passing the current brand name, site and
 * car. The site comes from a site-choice event, from the app's current site, or, when a shop id is
 * set, from that shop's site loaded asynchronously. The callListener flag on each setter decides
 * whether the listener hears about the change, so the form can be filled at the start without
 * notifying. validate checks the plate length itself before running the FormValidator over the
 * form.
 */
package com.jalnotor.afterbooking.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.view.CommonEditInfoItemView;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.SiteChangeEvent;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.core.views.vedit.validator.FormValidator;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.BookingDataLoader;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.binding.BookingFormBinding;
import com.jalnotor.afterbooking.model.ShopForThird;

import org.greenrobot.eventbus.Subscribe;

public class BookingFormView extends RelativeLayout {
    public interface OperateListener {
        void onBrandClick();

        /**
         * Called with whatever brandName, site and auto are stored at that moment, and any of them
         * may still be null or empty.
         */
        void onInfoChanged(String brandName, SiteChangeEvent event, MyAuto myAuto);
    }

    private BookingFormBinding binding;
    /**
     * Null until setSite resolves a site, and notifySite does nothing while it is null.
     */
    private SiteChangeEvent site = null;
    private String brandName = "";
    private MyAuto auto = null;

    private OperateListener listener;
    private FormValidator validator;

    /**
     * Empty means the form uses the app's current site. A non-empty value makes setSite load that
     * shop's site instead.
     */
    private String inShopId = "";

    public BookingFormView(Context context) {
        super(context);
        initView();
    }

    public BookingFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setInShopID(String shopID) {
        this.inShopId = shopID;
        // Passing null with callListener false starts the site lookup for the new shop id without
        // notifying the listener.
        setSite((SiteChangeEvent) null, false);
    }

    /**
     * Shows or hides only the site row.
     */
    public void setSubmitVisible(boolean isVisible) {
        if (binding != null) {
            if (isVisible) {
                binding.site.setVisibility(View.VISIBLE);
            } else {
                binding.site.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.abk_booking_form_view, null);
        binding = (BookingFormBinding) DataBindingUtil.bind(root);
        if (binding != null) {
            View view = binding.getRoot();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.site.setOnContentClickListener(new CommonEditInfoItemView.OnContentClickListener() {
                @Override
                public void onContentClick(View contentView) {
                    // Opens the site chooser, prefilled with the current site name or an empty
                    // string when no site is set.
                    ShopNavigator.toSiteChooseActivity(BookingFormView.this.getContext(), 383, site != null ? site.siteName : "");
                }
            });

            // The reserveDate row serves as the brand field: clicks go to onBrandClick, and
            // setBrandName writes into it.
            binding.reserveDate.setOnContentClickListener(new CommonEditInfoItemView.OnContentClickListener() {
                @Override
                public void onContentClick(View contentView) {
                    if (listener != null) {
                        listener.onBrandClick();
                    }
                }
            });
            // Starts the plate field empty.
            binding.plateNumber.setPlateNumber("", true);
            addView(view, params);
            validator = new FormValidator(this);
        }
    }

    /**
     * A site chosen through the event bus always notifies the listener.
     */
    @Subscribe
    public void cityChooseEvent(SiteChangeEvent event) {
        setSite(event, true);
    }


    public void setSite(SiteChangeEvent site, final boolean callListener) {
        if (site == null) {
            // Without a shop id, the app's current site is wrapped in an event, and its siteID is
            // looked up by site name.
            if (TextUtils.isEmpty(inShopId)) {
                SiteChangeEvent event = new SiteChangeEvent(SiteManager.getInstance().getCurrentSite());
                this.site = event;
                this.site.siteID = SiteManager.getInstance(getContext()).getSiteId(event.siteName);

            } else {
                // With a shop id, only a call with callListener false loads the shop's site, and
                // the callback notifies with that same false flag. A null site with callListener
                // true keeps the current site and notifies with it.
                if (!callListener) {
                    BookingDataLoader.queryShopForThird(getContext(), inShopId, new BookingDataLoader.ShopCallback() {
                        @Override
                        public void onShopLoaded(ShopForThird shop) {
                            // The shop's site is used only if the shop reports having one.
                            // Otherwise the previous site stays.
                            if (shop.getSite().isHasSite()) {
                                BookingFormView.this.site = shop.getSite();
                                notifySite(callListener);
                            }
                        }
                    });
                    // Returns early because notifySite runs from the callback once the shop has
                    // loaded.
                    return;
                }
            }
        } else {
            this.site = site;
        }
        notifySite(callListener);
    }

    private void notifySite(boolean callListener) {
        if (site != null) {
            binding.site.setContentText(site.siteName);
            if (listener != null && callListener) {
                listener.onInfoChanged(brandName, site, auto);
            }
        }
    }

    public void setUserInfo(User user) {
        if (user != null) {
            binding.contract.setContentText(user.getFullname());
            binding.phoneNum.setContentText(user.getPhoneNumber());
        }
    }

    /**
     * The plate field is overwritten only for a non-null car. Passing null keeps the typed plate
     * but still clears the stored car.
     */
    public void setAuto(MyAuto auto, boolean callListener) {
        this.auto = auto;
        if (auto != null) {
            binding.plateNumber.setPlateNumber(auto.getPlateNumber(), true);
        }
        if (listener != null && callListener) {
            listener.onInfoChanged(brandName, site, auto);
        }
    }

    public void setBrandName(String brandName, boolean callListener) {
        // Repeating the current name does nothing, so neither the field nor the listener is
        // touched.
        if (!this.brandName.equals(brandName)) {
            this.brandName = brandName;
            binding.reserveDate.setContentText(brandName);
            if (listener != null && callListener) {
                listener.onInfoChanged(this.brandName, site, auto);
            }
        }
    }

    public String getPlateNumber() {
        return binding.plateNumber.getPlateNumber();
    }

    public String getOwnerName() {
        return binding.contract.getContentText();
    }

    public String getOwnerPhone() {
        return binding.phoneNum.getContentText();
    }

    public String getBrandName() {
        // Reads the reserveDate row, which holds the brand name.
        return binding.reserveDate.getContentText();
    }

    public String getRemark() {
        return binding.remark.getText().toString();
    }

    /**
     * 校验
     *
     * @return true通过，false不通过
     */
    public boolean validate() {
        // Stays false when the validator is missing or either plate check fails.
        boolean result = false;
        if (validator != null) {
            String plateNumber = binding.plateNumber.getPlateNumber();
            Logger.e("tag_abk", "plateNumber_ : " + plateNumber);
            if(TextUtils.isEmpty(plateNumber)){
                ToastUtil.showToast(getContext(), "请输入车牌号");
            }else if(plateNumber.length() < 7){
                ToastUtil.showToast(getContext(), "请输入正确的车牌号");
            }else{
                // The FormValidator runs only after the plate passes both checks, and its isValid
                // result becomes the return value.
                validator.validate();
                result = validator.isValid();
            }
        }
        return result;
    }
}
