/*
 * Two asynchronous lookups report through the nested callback interfaces. queryAutoScore asks
 * AutoManager for the car with a given VIN and, on success, wraps its effective score in a Score;
 * a null car or any failure both end in onEmpty. queryShopForThird fetches shop detail through
 * BookingApi and parses the JSON into ShopForThird. If parsing yields null or the request fails,
 * it still calls onShopLoaded with an empty ShopForThird, so that callback never receives null.
 * Neither method starts a request or calls back when its key string is empty or its callback is
 * null.
 */
package com.jalnotor.afterbooking;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;
import com.jalnotor.afterbooking.api.BookingApi;
import com.jalnotor.afterbooking.model.Score;
import com.jalnotor.afterbooking.model.ShopForThird;

import cz.msebera.android.httpclient.Header;

public class BookingDataLoader {

    /**
     * 获取车辆信息和评分信息
     */
    public static void queryAutoScore(final Context mContext, final String autoVin, final AutoCallback callback) {
        if (!TextUtils.isEmpty(autoVin) && callback != null) {
            //查询评分
            AutoManager.getInstance().queryAuto(mContext, autoVin, new Callbacks.ResultCallback<MyAuto>() {

                @Override
                public void onSuccess(MyAuto parsedObject) {
                    if (parsedObject == null) {
                        callback.onEmpty();
                    } else {
                        Score score = new Score(parsedObject.getEffectiveScore());
                        callback.onScored(parsedObject, score);
                    }
                }

                @Override
                public void onFailure(boolean isConnectSuccess) {
                    // isConnectSuccess is ignored, so a connection failure and a server failure
                    // reach the caller the same way.
                    callback.onEmpty();
                }
            });
        }
    }

    /**
     * 获取第三方门店信息
     */
    public static void queryShopForThird(Context mContext, String InnerCode, final ShopCallback callback) {
        if (!TextUtils.isEmpty(InnerCode) && callback != null) {
            new BookingApi().getShopDetail(InnerCode, new ApiResponseHandler(mContext, false) {
                @Override
                public void onSuccess(String responseBody) {
                    ShopForThird shopForThird = JsonUtil.fromJson(responseBody, new TypeToken<ShopForThird>() {
                    });
                    if (shopForThird == null) {
                        callback.onShopLoaded(new ShopForThird());
                    } else {
                        callback.onShopLoaded(shopForThird);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                    // The base handler's failure handling runs first, then the caller gets the
                    // empty fallback shop.
                    super.onFailure(statusCode, headers, responseString, error);
                    callback.onShopLoaded(new ShopForThird());
                }
            });
        }
    }


    /**
     * 数据查询结果回调集合
     */
    public interface AutoCallback {
        void onEmpty();

        void onScored(MyAuto auto, Score score);
    }

    /**
     * Receives a non-null shop on both the success and the failure path of queryShopForThird.
     */
    public interface ShopCallback {
        void onShopLoaded(ShopForThird shop);
    }
}
