/*
 * Loads the total for each coupon status from CouponApi and exposes it as a bindable CouponCount.
 * attachView binds this presenter to the view and creates the API object. That must happen before
 * onStart, because onStart calls loadCouponCount, which uses the API. A successful response is
 * parsed and passed through setCouponCount so the binding refreshes.
 */
package com.ixroro.mall.coupon.model;

import android.databinding.Bindable;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.BR;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.presenter.BasePresenter;
import com.ixroro.mall.core.binding.MyHomeCouponBinding;
import com.ixroro.mall.coupon.api.CouponApi;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CouponCountPresenter extends BasePresenter<MyHomeCouponBinding> {

    private CouponCount couponCount;

    private CouponApi couponRepository;

    public List<String> couponIds;

    public int couponTypeIndex;

    @Bindable
    public CouponCount getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(CouponCount couponCount) {
        this.couponCount = couponCount;
        // Notifies couponCount so that bindings reading nested counts re-read them from the new
        // object.
        this.notifyPropertyChanged(BR.couponCount);
    }

    @Override
    public void attachView(MyHomeCouponBinding viewBinding) {
        viewBinding.setCoupon(this);
        couponRepository = new CouponApi();

    }

    @Override
    public void onStart() {
        super.onStart();
        loadCouponCount();
    }

    public void loadCouponCount() {

        //获取优惠券不同状态总数
        couponRepository.getCouponCount("", "0", new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String content) {
                // Assigning the field alone would not notify the binding, so the parsed object is
                // passed through the setter on the next line.
                couponCount = JsonUtil.fromJson(content, new TypeToken<CouponCount>() {
                });
                setCouponCount(couponCount);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
            }
        });

    }

}
