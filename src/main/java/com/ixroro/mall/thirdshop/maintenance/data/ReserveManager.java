/*
 * Sends a repair or maintenance reservation through MaintenanceApi.reserve and reports the outcome
 * on a string result callback. The short submit overload forwards to the full one with a null
 * remark. The singleton can be reset with release.
 */
package com.ixroro.mall.thirdshop.maintenance.data;

import android.content.Context;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;

/**
 * 提交维修保养预约
 */
public class ReserveManager {
    /**
     * Lazily created by the synchronized getInstance; release sets it back to null so the next
     * call builds a new manager.
     */
    private static ReserveManager instance;
    private MaintenanceApi api = new MaintenanceApi();

    public static synchronized ReserveManager getInstance() {
        if (instance == null) {
            instance = new ReserveManager();
        }
        return instance;
    }

    /**
     * Forwards with remark set to null, so callers without a remark need not pass one.
     */
    public void submit(Context context, String plateNumber, String autoModelID, String drivingDistance, String name,
                       String phone, String shopID, String shopType, String apppintmentDate, String serviceTypeID,
                       String serviceAdviserID, String mechanicID, String VIN, Callbacks.ResultCallback<String> callback) {
        submit(context, plateNumber, autoModelID, drivingDistance, name, phone, shopID, shopType, apppintmentDate,
                serviceTypeID, serviceAdviserID, mechanicID, VIN, null, callback);
    }

    /** remark 只在“其他”服务类型时提交；成功时回调服务端返回的内容 */
    public void submit(Context context, String plateNumber, String autoModelID, String drivingDistance, String name,
                       String phone, String shopID, String shopType, String apppintmentDate, String serviceTypeID,
                       String serviceAdviserID, String mechanicID, String VIN, String remark,
                       final Callbacks.ResultCallback<String> callback) {
        api.reserve(plateNumber, autoModelID, drivingDistance, name, phone, shopID, shopType, apppintmentDate,
                serviceTypeID, serviceAdviserID, mechanicID, VIN, remark, new ApiResponseHandler(context, true) {
                    @Override
                    public void onSuccess(String content) {
                        // Passes the raw response body on unchanged; parsing it is left to the
                        // caller.
                        callback.onSuccess(content);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // The boolean is true when no HTTP status arrived (0) or the throwable is
                        // an IOException, such as a socket timeout. An HTTP 500 without an
                        // exception gives false.
                        callback.onFailure(statusCode == 0 || throwable instanceof IOException);
                    }
                });
    }

    public void release() {
        instance = null;
    }
}
