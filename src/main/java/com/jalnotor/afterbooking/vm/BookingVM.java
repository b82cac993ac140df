/*
 * Holds the after-sales booking form's state (booking time, site and vehicle) and uses it for
 * three requests: the shop list filtered by that state, the booking times of one shop, and the
 * reservation itself. Shop and time results are pushed to LiveData for the screen to observe. A
 * successful reservation passes its order id and gift text to
 * AfterBookingRouter.openBookingSuccess and then calls view.exit(). The setters must be called
 * before the requests that read those fields.
 */
package com.jalnotor.afterbooking.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.SiteChangeEvent;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationMaintainInfo;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.AfterBookingRouter;
import com.jalnotor.afterbooking.api.BookingApi;
import com.jalnotor.afterbooking.base.notification.ToastUtils;
import com.jalnotor.afterbooking.base.vm.BaseVM;
import com.jalnotor.afterbooking.model.BookingShopMD;
import com.jalnotor.afterbooking.model.BookingShopModel;
import com.jalnotor.afterbooking.model.BookingSuccessOrderCreateModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 售后预约ViewModel
 */

public class BookingVM extends BaseVM {

    private MaintenanceApi maintenanceApi;
    private BookingApi bookingApi;
    /**
     * Created lazily and reused, so every shop-list response updates this one instance before it
     * is posted.
     */
    private BookingShopMD shopData;
    private MutableLiveData<BookingShopMD> shopLiveData;
    private MutableLiveData<ReservationMaintainInfo> bookingTimeLiveData;

    /**
     * Read by both fetchShopList and submitBooking; starts as an empty string.
     */
    private String bookingTime = "";
    private SiteChangeEvent site = null;
    private MyAuto auto = null;

    public BookingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both API objects are created on first use and then reused.
     */
    public MaintenanceApi getMaintenanceApi() {
        if (maintenanceApi == null) {
            maintenanceApi = new MaintenanceApi();
        }
        return maintenanceApi;
    }

    public BookingApi getBookingApi() {
        if (bookingApi == null) {
            bookingApi = new BookingApi();
        }
        return bookingApi;
    }

    public BookingShopMD getShopData() {
        if (shopData == null) {
            shopData = new BookingShopMD();
        }
        return shopData;
    }

    public MutableLiveData<BookingShopMD> getShopLiveData() {
        if (shopLiveData == null) {
            shopLiveData = new MutableLiveData<>();
        }
        return shopLiveData;
    }

    public MutableLiveData<ReservationMaintainInfo> getBookingTimeLiveData() {
        if (bookingTimeLiveData == null) {
            bookingTimeLiveData = new MutableLiveData<>();
        }
        return bookingTimeLiveData;
    }

    /**
     * Posts the parsed info as it is, null included.
     */
    private void postBookingTime(ReservationMaintainInfo info) {
        getBookingTimeLiveData().setValue(info);
    }

    private void postShopData() {
        getShopLiveData().setValue(getShopData());
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public SiteChangeEvent getSite() {
        return site;
    }

    public MyAuto getAuto() {
        return auto;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setSite(SiteChangeEvent site) {
        this.site = site;
    }

    public void setAuto(MyAuto auto) {
        this.auto = auto;
    }

    public synchronized void fetchShopList(String query) {
        String siteId = "";
        String brand = "";
        String autoSeriesId = "";
        String myAutoId = "";

        // A missing site or vehicle sends empty strings for its filters rather than skipping the
        // request.
        if (site != null) {
            siteId = site.siteID;
        }
        if (auto != null) {
            brand = auto.getBrand();
            autoSeriesId = auto.seriesID;
            myAutoId = auto.myAutoID;
        }
        // The query argument is passed through unchanged, alongside the stored booking time and
        // the site and vehicle fields.
        getBookingApi().getFilteredShops(bookingTime, brand, autoSeriesId, siteId, myAutoId, query, new ApiResponseHandler(view.getActivity(), false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<BookingShopModel> shopModels = JsonUtil.fromJson(response, new TypeToken<ArrayList<BookingShopModel>>() {
                });
                // Each response marks the data as a refresh and replaces the shop list; a failed
                // parse passes null straight to setShopModelList.
                getShopData().setRefresh(true).setShopModelList(shopModels);
                postShopData();
            }
        });
    }

    /**
     * 获取预约时间
     *
     * @param shopId 服务店铺ID
     */
    public void fetchBookingTime(final String shopId) {
        getMaintenanceApi().getReservationMaintainInfo(shopId, new ApiResponseHandler(view.getActivity(), true, false) {
            @Override
            public void onSuccess(String response) {
                //获取 预约时间
                ReservationMaintainInfo info = JsonUtil.fromJson(response, new TypeToken<ReservationMaintainInfo>() {});
                if (info != null) {
                    // The requested shop id is stored on the result so observers can tell which
                    // shop these times belong to; a null parse is still posted.
                    info.bookingClickShopID = shopId;
                }
                postBookingTime(info);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The toast is shown after the handler's default failure handling.
                ToastUtils.showMessage("获取预约时间失败");
            }
        });

    }

    /**
     * 提交预约
     * @param license 车牌号
     * @param contract 联系人
     * @param phone 联系电话
     * @param remark 备注
     * @param bookingShopModelID 预约店铺ID
     */
    public void submitBooking(String license, String contract, String phone, String remark, String bookingShopModelID) {
        Logger.debug("tag_abk", "fetchMakePointBooking license : " + license);
        Logger.debug("tag_abk", "fetchMakePointBooking contract : " + contract);
        Logger.debug("tag_abk", "fetchMakePointBooking phone : " + phone);
        Logger.debug("tag_abk", "fetchMakePointBooking remark : " + remark);
        Logger.debug("tag_abk", "fetchMakePointBooking bookingTime : " + bookingTime);
        Logger.debug("tag_abk", "fetchMakePointBooking selectShopID : " + bookingShopModelID);

        // Without a selected vehicle nothing is sent and a toast asks for one; the time comes from
        // the bookingTime field, not from a parameter.
        if (auto != null) {
            Logger.debug("tag_abk", "fetchMakePointBooking myAuto : " + auto.toString());

            // The reservation carries the vehicle's model id, VIN and myAutoID from auto, plus the
            // chosen shop id and the stored time.
            getBookingApi().createReservation(license, contract, phone, bookingShopModelID, bookingTime, auto.autoModelID, auto.VIN, remark, auto.myAutoID, new ApiResponseHandler(view.getActivity(), true) {
                @Override
                public void onSuccess(String response) {
                    Logger.debug("tag_abk", "fetchMakePointBooking response : " + response);
                    BookingSuccessOrderCreateModel model = JsonUtil.fromJson(response, new TypeToken<BookingSuccessOrderCreateModel>() {
                    });
                    // A missing model or gift sends a null order id or gift content; the router
                    // call and view.exit() run either way.
                    AfterBookingRouter.openBookingSuccess(view.getActivity(), auto.myAutoID, model == null ? null : model.orderID,
                            model == null || model.gift == null ? null : model.gift.content);
                    view.exit();
                }
            });
        } else {
            view.showToast("请选择车辆");
        }
    }


}
