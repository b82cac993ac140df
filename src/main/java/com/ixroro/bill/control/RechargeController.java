/*
 * Runs the recharge server calls: creating a recharge order, reading past recharges, loading the
 * amount configuration and the score granted for an amount. Each method passes an anonymous
 * ReadCallback to the lazily created H5UrlBuilder and turns the response body into the value given
 * to ResponseCallback.onSuccess, using JsonUtil or org.json. Each failure path calls onFailure,
 * with an empty message except where createOrder can forward the server's message. Like
 * BillController, it is a single shared instance that clear resets.
 */
package com.ixroro.bill.control;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.ReadCallback;
import com.ixroro.mall.core.interfaces.ResponseCallback;
import com.ixroro.mall.core.model.Error;
import com.ixroro.mall.recharge.model.AmountConfig;
import com.ixroro.mall.recharge.model.PrepaidHistory;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeController {
    private Context context;
    /**
     * Null until getInstance is first called, and null again after clear.
     */
    private static RechargeController instance;
    /**
     * Built on first use by getRechargeApi and reused afterwards.
     */
    private H5UrlBuilder rechargeApi;

    private RechargeController(Context context) {
        // Only the application context is stored, so the shared instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored once the instance
     * exists.
     */
    public static synchronized RechargeController getInstance(Context context) {
        if (instance == null) {
            synchronized (RechargeController.class) {
                if (instance == null) {
                    instance = new RechargeController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached H5UrlBuilder, creating it on the first call.
     */
    private H5UrlBuilder getRechargeApi() {
        if (rechargeApi == null) {
            rechargeApi = new H5UrlBuilder();
        }
        return rechargeApi;
    }

    /**
     * 清空已有的信息
     */
    public void clear() {

        // Clears only the static reference; the next getInstance call creates a new controller.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Creates a recharge order and returns its orderID. On failure the callback gets the server's
     * error message when it is non-empty; otherwise it gets an empty message.
     */
    public void createOrder(String phone, String amount, final ResponseCallback<String> callback) {
        rechargeApi = getRechargeApi();
        rechargeApi.createRechargeOrder(phone, amount, new ReadCallback(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Error mError = JsonUtil.fromJson(responseBody, new TypeToken<Error>() {
                });
                if (mError != null && !TextUtils.isEmpty(mError.message)) {
                    callback.onFailure(mError.message);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                String orderID = null;
                try {
                    // Only the orderID field is read; for example, {"orderID":"A1"} yields "A1". A
                    // body that is not a JSON object, or one without that key, throws
                    // JSONException and ends as an empty-message failure.
                    orderID = new JSONObject(responseBody).getString("orderID");
                    callback.onSuccess(orderID);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * Loads the recharge history into an ArrayList through a TypeToken.
     */
    public void loadPrepaidHistory(final ResponseCallback<ArrayList<PrepaidHistory>> callback) {
        rechargeApi = getRechargeApi();
        rechargeApi.getPrepaidHistory(new ReadCallback(context) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // The failure body is ignored here; callers always get an empty message.
                callback.onFailure("");
            }

            @Override
            public void onSuccess(String responseBody) {
                ArrayList<PrepaidHistory> histories = JsonUtil.fromJson(responseBody, new TypeToken<ArrayList<PrepaidHistory>>() {
                });
                // A body that parses to null is reported as a failure instead of as an empty or
                // null list.
                if (histories != null) {
                    callback.onSuccess(histories);
                } else {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * 充值金额配置
     */
    public void loadAmountConfig(final ResponseCallback<AmountConfig> callback) {
        // Any HTTP failure, and a success body that parses to null, reach the caller as onFailure
        // with an empty message.
        rechargeApi = getRechargeApi();
        rechargeApi.getAmountConfig(new ReadCallback(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                callback.onFailure("");
            }

            @Override
            public void onSuccess(String responseBody) {
                AmountConfig amountConfig = JsonUtil.fromJson(responseBody, new TypeToken<AmountConfig>() {
                });
                if (amountConfig != null) {
                    callback.onSuccess(amountConfig);
                } else {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * 充值金额赠送的积分
     */
    public void loadScore(String amount, final ResponseCallback<Integer> callback) {
        rechargeApi = getRechargeApi();
        rechargeApi.getScore(amount, new ReadCallback(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                callback.onFailure("");
            }

            @Override
            public void onSuccess(String responseBody) {
                try {
                    // Reads the integer "score" field; for example, {"score":50} gives 50. A
                    // missing field or a non-object body throws JSONException and becomes an
                    // empty-message failure.
                    int score = new JSONObject(responseBody).getInt("score");
                    callback.onSuccess(score);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("");
                }

            }
        });
    }
}
