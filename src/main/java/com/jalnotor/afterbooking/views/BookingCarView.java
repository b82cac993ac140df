/*
 * Shows the user's chosen car, or a prompt to complete one, and picks a default car from the
 * user's car list. loadCars checks login and fetches the list. pickDefaultAuto then chooses by an
 * explicit car id, else by the brands returned for brandId, else by the highest EScore. Each
 * choice ends in setMyAuto, which stores the car, redraws the view and notifies the listener. When
 * the user is not logged in, the list is empty or the fetch fails, openCarChooser starts brand
 * selection instead. A car posted on the event bus is applied the same way through
 * onCarSelectBackEvent.
 */
package com.jalnotor.afterbooking.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.callback.Callbacks.ResultCallback;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.JsonUtil;
import com.jalnotor.afterbooking.AfterBookingRouter;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.api.BookingApi;
import com.jalnotor.afterbooking.binding.BookingCarViewBinding;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BookingCarView extends RelativeLayout {
    /**
     * Notified on every setMyAuto call, including a call with null when no car matches.
     */
    public interface CarChangeListener {
        void onCarChanged(MyAuto myAuto);
    }

    /**
     * Stays null when DataBindingUtil.bind returns null, and in that case no content is added to
     * this view.
     */
    private BookingCarViewBinding binding;

    /**
     * The car currently shown. Null selects the complete-car layout and makes openCarChooser go to
     * brand selection.
     */
    private MyAuto myAuto = null;
    private CarChangeListener listener;

    /**
     * Set by loadCars and used both to filter cars by brand and as the brand passed to the brand
     * chooser.
     */
    private String brandId = "";

    public BookingCarView(Context context) {
        super(context);
        initView();
    }

    public BookingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCarChangeListener(CarChangeListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.abk_booking_car_view, null);
        binding = (BookingCarViewBinding) DataBindingUtil.bind(root);
        if (binding != null) {
            binding.changeCarLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The change-car link and the complete button both go through openCarChooser,
                    // which decides by login state and the current car.
                    openCarChooser();
                }
            });
            binding.completeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCarChooser();
                }
            });
            addView(binding.getRoot());
        }
    }

    private void pickDefaultAuto(final ArrayList<MyAuto> autos, final String autoID) {
        if (autos == null || autos.isEmpty()) {
            return;
        }
        // An auto id takes precedence over brandId. For example, with both ids set, only the id
        // search runs and no brand lookup is made.
        boolean hasAutoID = !TextUtils.isEmpty(autoID);
        boolean hasBrandID = !TextUtils.isEmpty(brandId);
        if (hasAutoID) {
            pickAutoById(autos, autoID);
        } else if (hasBrandID) {
            BookingApi api = new BookingApi();
            // The brand lookup is asynchronous, so the default car is set only after the response
            // arrives. Only onSuccess is overridden, so this path selects nothing unless the
            // request succeeds.
            api.getBrands(brandId, new ApiResponseHandler(getContext(), false) {
                @Override
                public void onSuccess(String content) {
                    ArrayList<BrandGroup> groups = JsonUtil.fromJson(content, new TypeToken<ArrayList<BrandGroup>>() {
                    });
                    pickAutoByBrands(autos, groups);
                }
            });
        } else {
            pickHighestScore(autos);
        }
    }

    /**
     * Scans the list and replaces the current pick only on a strictly larger EScore, so ties keep
     * the earlier car. For example, scores 5, 8, 8 pick the second car.
     */
    private void pickHighestScore(ArrayList<MyAuto> autos) {
        MyAuto target = null;
        for (MyAuto auto : autos) {
            if (target == null) {
                target = auto;
            } else if (auto.getEScore() > target.getEScore()) {
                target = auto;
            }
        }
        setMyAuto(target);
    }

    private void pickAutoById(ArrayList<MyAuto> autos, String autoID) {
        for (MyAuto auto : autos) {
            if (autoID.equals(auto.getMyAutoID())) {
                setMyAuto(auto);
                return;
            }
        }
        // When no id matches, the selection is cleared instead of falling back to another rule.
        setMyAuto(null);
    }

    /**
     * Collects every non-empty brand id from all groups into a set, then picks the highest-EScore
     * car whose brandID is in that set. Empty groups or an empty set leave the current car
     * untouched, while no matching car sets null.
     */
    private void pickAutoByBrands(ArrayList<MyAuto> autos, ArrayList<BrandGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        Set<String> set = new HashSet<>();
        for (BrandGroup group : groups) {
            ArrayList<Brand> brands = group.group;
            if (brands == null || brands.isEmpty()) {
                continue;
            }
            for (Brand brand : brands) {
                String brandID = brand.brandID;
                if (!TextUtils.isEmpty(brandID)) {
                    set.add(brandID);
                }
            }
        }
        if (set.isEmpty()) {
            return;
        }
        MyAuto target = null;
        for (MyAuto auto : autos) {
            if (!set.contains(auto.brandID)) {
                continue;
            }
            if (target == null) {
                target = auto;
            } else if (auto.getEScore() > target.getEScore()) {
                target = auto;
            }
        }
        setMyAuto(target);
    }


    public void loadCars(String brandId, final String autoId) {
        // Redraws from the current myAuto before the new fetch starts.
        refreshView();
        // Stored before the asynchronous fetch so that pickDefaultAuto and openCarChooser see the
        // new brand.
        this.brandId = brandId;
        if (AccountManager.getInstance().isLogin(getContext())) {
            AutoManager.getInstance().getMyAutoList(getContext(), 1, 999, "false", new ResultCallback<ArrayList<MyAuto>>() {
                @Override
                public void onSuccess(ArrayList<MyAuto> autos) {
                    // A null or empty list goes straight to the chooser instead of picking a car.
                    if (autos != null && autos.size() >= 1) {
                        pickDefaultAuto(autos, autoId);
                    } else {
                        openCarChooser();
                    }
                }

                @Override
                public void onFailure(boolean isNetworkError) {
                    openCarChooser();
                }
            });
        } else {
            openCarChooser();
        }
    }

    public void setMyAuto(MyAuto myAuto) {
        this.myAuto = myAuto;
        refreshView();
        if (listener != null) {
            listener.onCarChanged(myAuto);
        }
    }

    private void refreshView() {
        if (myAuto == null) {
            binding.completeLayout.setVisibility(View.VISIBLE);
            binding.isCompleteLayout.setVisibility(View.GONE);
        } else {
            binding.completeLayout.setVisibility(View.GONE);
            binding.isCompleteLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), binding.autoImage, myAuto.getBrandThumb());
            binding.carBrand.setText(myAuto.getSeries());
            binding.autoContent.setText(String.format("%s %s", myAuto.getSeries(),
                    myAuto.getAutoModel()));
        }
    }

    /**
     * A logged-in user who already has a car is sent to the car info screen. In every other case
     * the brand chooser opens with a fresh MyAuto and the current brandId.
     */
    public void openCarChooser() {
        if (AccountManager.getInstance().isLogin(getContext())) {
            if (myAuto != null) {
                AfterBookingRouter.openAutoInfo(getContext());
            } else {
                BaseNavigator.toChooseBrandActivity(getContext(), new MyAuto(), 432, brandId, false);
            }
        } else {
            BaseNavigator.toChooseBrandActivity(getContext(), new MyAuto(), 432, brandId, false);
        }
    }

    /**
     * Receives events only while this view is registered with EventBus, and null events are
     * ignored.
     */
    @Subscribe
    public void onCarSelectBackEvent(MyAuto event){
        if(event != null){
            setMyAuto(event);
        }
    }
}
