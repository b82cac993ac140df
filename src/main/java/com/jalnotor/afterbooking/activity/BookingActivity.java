/*
 * Runs the booking screen, which shows a two-column grid of shops beneath three header views (shop
 * header, car picker and booking form) and passes user actions to BookingVM. Changes in the form
 * (time, site, car) become filters on the view model and refetch the shop list, which returns
 * through LiveData into the adapter. Tapping an enabled shop asks for booking times, and that
 * result opens a time picker whose choice is written back into the form. The book button checks
 * login, validates the form and submits with the first selected shop.
 */
package com.jalnotor.afterbooking.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.SiteChangeEvent;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationMaintainInfo;
import com.ixroro.mall.thirdshop.maintenance.views.AppointmentTimePicker;
import com.ixroro.mall.thirdshop.maintenance.views.PickerView;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.adapter.BookingAdapter;
import com.jalnotor.afterbooking.base.BaseBindingActivity;
import com.jalnotor.afterbooking.binding.BookingActivityBinding;
import com.jalnotor.afterbooking.lc.BookingLC;
import com.jalnotor.afterbooking.model.BookingShopMD;
import com.jalnotor.afterbooking.model.BookingShopModel;
import com.jalnotor.afterbooking.views.BookingCarView;
import com.jalnotor.afterbooking.views.BookingFormView;
import com.jalnotor.afterbooking.views.BookingHeadView;
import com.jalnotor.afterbooking.views.SpacingItemDecoration;
import com.jalnotor.afterbooking.vm.BookingVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this route path, and the caller supplies the shopID and myAutoID extras.
 */
@Route(path = "/AfterBooking/BookingActivity")
public class BookingActivity extends BaseBindingActivity<BookingActivityBinding>
        implements View.OnClickListener {
    /**
     * Both defaults are replaced in initData by getStringExtra, which returns null when an extra
     * is absent, so either field may be null afterwards.
     */
    private String shopId = "";
    private String myAutoId = "";
    private BookingAdapter bookingAdapter;
    private BookingVM bookingVM;
    /**
     * The three headers are created once in initViews and are kept so callbacks can reach them
     * later.
     */
    private BookingHeadView shopHeaderView;
    private BookingCarView carView;
    private BookingFormView filterView;

    @Override
    public int getLayoutId() {
        return R.layout.abk_booking_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopId = getIntent().getStringExtra("shopID");
        myAutoId = getIntent().getStringExtra("myAutoID");
        // Every later step is guarded on bookingVM being non-null, so if this lookup yields null
        // the screen stays empty.
        bookingVM = (BookingVM) getViewModel(this, BookingVM.class);
        // Views and the adapter are built before observing, so a value that LiveData delivers to a
        // newly active observer already finds bookingAdapter set.
        initViews();
        observeViewModel();
    }

    private void observeViewModel() {
        if (bookingVM != null) {
            bookingVM.getShopLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    handleShops((BookingShopMD) o);
                }

                public void handleShops(@Nullable BookingShopMD bookingShops) {
                    if (bookingAdapter != null && bookingShops != null) {
                        // The adapter gets its own list rather than the model's list.
                        List<BookingShopModel> data = new ArrayList<>(bookingShops.getShopModelList());
                        // A result without the refresh flag leaves the adapter's data unchanged
                        // here.
                        if (bookingShops.isRefresh()) {
                            bookingAdapter.setNewData(data);
                        }
                        // The empty check runs whatever the refresh flag is, and the dialog tells
                        // the user there is no 4S shop for their car's brand in this city and
                        // suggests a nearby city.
                        if (data.isEmpty()) {
                            showDialog("提示", "本市没有您爱车的品牌4s店，请选择其他临近城市", "我知道了", null);
                        }
                    }
                }
            });
            bookingVM.getBookingTimeLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    handleMaintainInfo((ReservationMaintainInfo) o);
                }

                // This receives the response to fetchBookingTime, and a null value is ignored.
                public void handleMaintainInfo(@Nullable ReservationMaintainInfo info) {
                    if (info != null) {
                        showMaintainDialog(info);
                    }
                }
            });
        }
    }

    private void initViews() {
        if (bookingVM != null) {
            shopHeaderView = createShopHeaderView();
            carView = createCarView();
            filterView = createFilterView();
            // The car and form views are handed to a lifecycle observer, so they must exist before
            // this line.
            addLifecycleObserver(new BookingLC(this, carView, filterView));
            initAdapter();
            binding.bookButton.setOnClickListener(this);
            // Loading cars starts only after the adapter holds the headers, and car changes then
            // arrive in onCarChanged.
            carView.loadCars(shopId, myAutoId);
        }
    }

    private void initAdapter() {
        bookingAdapter = new BookingAdapter();
        bookingAdapter.setPreferredShopId(shopId);
        // Headers are added in a fixed order: shop header, car, then form.
        bookingAdapter.addHeaderView(shopHeaderView);
        bookingAdapter.addHeaderView(carView);
        bookingAdapter.addHeaderView(filterView);
        bookingAdapter.openLoadAnimation(4);
        bookingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookingShopModel bookingShopModel = (BookingShopModel) adapter.getItem(position);
                if (bookingShopModel != null) {
                    Logger.debug("tag_abk", "pp:" + position);
                    Logger.debug("tag_abk", bookingShopModel.toString());
                    // The adapter updates its selection before the enabled check, so even a
                    // disabled shop reaches onItemClick but never triggers a time fetch.
                    bookingAdapter.onItemClick(position, bookingShopModel);
                    if (bookingShopModel.isEnable()) {
                        bookingVM.fetchBookingTime(bookingShopModel.shopID);
                    }
                }
            }
        });

        binding.shopList.setHasFixedSize(true);
        binding.shopList.setLayoutManager(new GridLayoutManager(this, 2));
        // The header count is read after all three headers are added, so it is 3 here.
        binding.shopList.addItemDecoration(
                new SpacingItemDecoration(10, bookingAdapter.getHeaderLayoutCount(), true, SpacingItemDecoration.MODE_GRID));
        binding.shopList.setAdapter(bookingAdapter);
    }

    private BookingHeadView createShopHeaderView() {
        return new BookingHeadView(this);
    }

    private BookingCarView createCarView() {
        BookingCarView bookingCarView = new BookingCarView(this);
        bookingCarView.setCarChangeListener(new BookingCarView.CarChangeListener() {
            @Override
            public void onCarChanged(MyAuto auto) {
                // filterView is assigned only after createCarView returns, so a car change
                // reported before then is dropped.
                if (bookingVM != null && filterView != null) {
                    filterView.setAuto(auto, true);
                }
            }
        });
        return bookingCarView;
    }

    private BookingFormView createFilterView() {
        BookingFormView bookingFilterView = new BookingFormView(this);
        bookingFilterView.setInShopID(shopId);
        // User details are requested only when logged in, and a load failure leaves the form
        // without them.
        if (checkLogin()) {
            AccountManager.getInstance().getUserInfo(this, new AccountManager.UserCallback() {
                @Override
                public void onUserLoadFailed() {

                }

                @Override
                public void onUserLoaded(User user) {
                    bookingFilterView.setUserInfo(user);
                }
            }, false);
        }
        bookingFilterView.setOperateListener(new BookingFormView.OperateListener() {
            @Override
            public void onBrandClick() {
                // This requests booking times with an empty shop id, and the reply opens the same
                // picker as a shop tap.
                bookingVM.fetchBookingTime("");
            }

            @Override
            public void onInfoChanged(String bookingTime, SiteChangeEvent siteChangeEvent, MyAuto auto) {
                // Every change in the form triggers a new shop-list fetch through applyFilter.
                applyFilter(bookingTime, siteChangeEvent, auto);
            }
        });
        return bookingFilterView;
    }

    private void showMaintainDialog(ReservationMaintainInfo info) {
        if (info != null) {
            AppointmentTimePicker timePicker = new AppointmentTimePicker(this);
            timePicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(View view, String brandtext) {
                    // Empty picker text is ignored, so the form keeps its previous value.
                    if (filterView != null && !TextUtils.isEmpty(brandtext)) {
                        filterView.setBrandName(brandtext, true);
                    }
                }
            });
            // The picker is set up in the sequence init, setData, buildOptions, showPicker.
            timePicker.initPicker();
            // Uses the dates from the reply, the booking time currently held by the view model,
            // and the shop id that was clicked.
            timePicker.setData(info.apppintmentDateNew,
                    bookingVM.getBookingTime(), info.bookingClickShopID
            );
            timePicker.buildOptions();
            timePicker.showPicker();
        }
    }

    /**
     * Returns the id of the first selected shop, or "" when none is selected or when any exception
     * is thrown while reading the selection.
     */
    private String getFirstShopId() {
        try {
            List<BookingShopModel> bookingShopModels = bookingAdapter.getSelectedItems();
            if (bookingShopModels.size() > 0) {
                return bookingShopModels.get(0).shopID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void applyFilter(String bookingTime, SiteChangeEvent siteChangeEvent, MyAuto auto) {
        // All three filters are stored before fetchShopList, so the new request uses the latest
        // values.
        bookingVM.setBookingTime(bookingTime);
        bookingVM.setAuto(auto);
        bookingVM.setSite(siteChangeEvent);
        bookingVM.fetchShopList("");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the book button is handled, and nothing happens until the form and view model
        // exist.
        if (view.getId() == R.id.ab_btn_booking && filterView != null && bookingVM != null) {
            if (checkLogin()) {
                submitBooking();
            } else {
                // When not logged in, the login flow runs first and submission continues only on
                // its success callback.
                AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        submitBooking();
                    }
                });
            }
        }
    }

    private void submitBooking() {
        // An incomplete form stops submission here with no further action from this method.
        boolean fillAllNeed = filterView.validate();
        Logger.info("tag_abk", "fillAllNeed : " + fillAllNeed);
        if (!fillAllNeed) {
            return;
        }
        // This local shopId hides the field: it is the shop selected in the list, not the one from
        // the intent.
        String shopId = getFirstShopId();
        if (TextUtils.isEmpty(shopId)) {
            // The toast asks the user to choose a shop to book.
            ToastUtil.showToast(this, "请选择要预约的门店");
        } else {
            bookingVM.submitBooking(filterView.getPlateNumber(), filterView.getOwnerName(),
                    filterView.getOwnerPhone(), filterView.getRemark(), shopId);
        }
    }
};
