/*
 * Sends the vehicle's VIN, engine number and identify code to GroupMaintenanceApi.verifyPurchase
 * and reports the outcome through one ItemCallback. On success the raw response string goes to
 * onRemove. On failure the body is parsed as an Error and its message goes to onAdd, or null when
 * parsing yields nothing.
 */
package com.ixroro.mall.auto.data;

import android.content.Context;

import com.ixroro.mall.auto.api.GroupMaintenanceApi;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.Error;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

/*
* 查询车辆信息
* */
public class AutoInfoQuery {

    public static void query(Context mContext, String vin, String engine, String identifyCode, final Callbacks.ItemCallback<String> callback) {
        new GroupMaintenanceApi().verifyPurchase(vin, engine, identifyCode, new ApiResponseHandler(mContext, true, false, true) {
            @Override
            public void onSuccess(String s) {
                Logger.log("Log.J", "sresponse " + s);
                callback.onRemove(s);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                // Runs the base handler's failure handling first, then passes the parsed message
                // on to the caller.
                super.onFailure(statusCode, headers, s, throwable);
                Logger.log("Log.J", "fresponse " + s);
                Error error = JsonUtil.fromJson(s, Error.class);
                callback.onAdd(error != null ? error.message : null);
            }
        });
    }


}
