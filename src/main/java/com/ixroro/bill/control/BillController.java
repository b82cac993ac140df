/*
 * Fetches bill data from the server. Each load method gets the H5UrlBuilder, which is created once
 * on first use, and passes it the request parameters and an anonymous ApiResponseHandler. That
 * handler parses the response body with JsonUtil into a model class and reports the result to the
 * caller's callback. Two callback styles are used: ResponseCallback receives a message string on
 * failure, while Callbacks.ResultCallback receives a boolean saying whether the error was a
 * HttpHostConnectException. A single instance is shared through getInstance until clear drops the
 * static reference.
 */
package com.ixroro.bill.control;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixroro.bill.model.BalanceBill;
import com.ixroro.bill.model.BillDetail;
import com.ixroro.bill.model.ScoreBill;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.interfaces.ResponseCallback;
import com.ixroro.mall.core.model.Error;
import com.ixroro.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

/**
 * 账单
 */
public class BillController {
    /**
     * Application context, kept for the controller's whole life and handed to every
     * ApiResponseHandler it creates.
     */
    private Context context;
    /**
     * Built on first use by getBillApi and reused by every later request.
     */
    private H5UrlBuilder billApi;
    /**
     * Null until getInstance is first called, and null again after clear.
     */
    private static BillController instance;

    private BillController(Context context) {
        //为了防止内存泄漏,传入的不能是activity的context
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the cached H5UrlBuilder, creating it on the first call.
     */
    private H5UrlBuilder getBillApi() {
        if (billApi == null) {
            billApi = new H5UrlBuilder();
        }
        return billApi;
    }

    /**
     * The context from the first call is the one kept; later calls return the existing instance
     * and ignore their argument.
     */
    public static synchronized BillController getInstance(Context context) {
        if (instance == null) {
            synchronized (BillController.class) {
                if (instance == null) {
                    instance = new BillController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Requests one page of the balance statement for a user.
     */
    public void loadBalanceBill(String userId, String curPage, boolean showProgressDialog,
                                final ResponseCallback<BalanceBill> callback) {
        billApi = getBillApi();
        // showProgressDialog is only forwarded to the handler; this class does nothing else with
        // it.
        billApi.getBalanceBill(userId, curPage, new ApiResponseHandler(context, showProgressDialog) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // The failure body is read as an Error; when it does not parse to one, the caller
                // gets an empty message instead of null.
                Error mError = JsonUtil.fromJson(responseBody, Error.class);
                if (mError != null) {
                    callback.onFailure(mError.message);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                // A success body that does not parse to a BalanceBill is reported as a failure, so
                // onSuccess never receives null.
                BalanceBill balanceBill = JsonUtil.fromJson(responseBody, BalanceBill.class);
                if (balanceBill != null) {
                    callback.onSuccess(balanceBill);
                } else {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * Same flow as loadBalanceBill, with currentDate also sent to the server and a ScoreBill
     * parsed from the result.
     */
    public void loadScoreBill(String userId, String curPage, String currentDate, boolean showProgressDialog,
                              final ResponseCallback<ScoreBill> callback) {
        billApi = getBillApi();
        billApi.getScoreBill(userId, curPage, currentDate, new ApiResponseHandler(context, showProgressDialog) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Error mError = JsonUtil.fromJson(responseBody, Error.class);
                if (mError != null) {
                    callback.onFailure(mError.message);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                ScoreBill scoreBill = JsonUtil.fromJson(responseBody, ScoreBill.class);
                if (scoreBill != null) {
                    callback.onSuccess(scoreBill);
                } else {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * Unlike the two loaders above, this one always passes true as the handler's second argument
     * and reports failures as a boolean rather than a message.
     */
    public void loadScoreBillSummary(String userID, String month, String currentDate, String scoreType,
                                     @NonNull final Callbacks.ResultCallback<ScoreBill> resultCallback) {
        billApi = getBillApi();
        billApi.getScoreBillSummary(userID, month, currentDate, scoreType,
                (AsyncHttpResponseHandler) new ApiResponseHandler(context, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable error) {
                // Runs the handler's own failure handling before telling the caller.
                super.onFailure(statusCode, headers, data, error);
                // true means the connection to the host was refused; every other error, including
                // HTTP error statuses, gives false.
                if (error instanceof HttpHostConnectException) {//无网络
                    resultCallback.onFailure(true);
                } else {
                    resultCallback.onFailure(false);
                }
            }

            @Override
            public void onSuccess(String content) {
                // The parsed ScoreBill is forwarded even when parsing yields null, so callers must
                // handle a null result.
                ScoreBill scoreBill = JsonUtil.fromJson(content, ScoreBill.class);
                resultCallback.onSuccess(scoreBill);
            }
        });
    }

    /**
     * Requests score bills for a range of months; failures are reported the same way as in
     * loadScoreBillSummary.
     */
    public void loadScoreBills(String userID, String startMonth, String endMonth, String scoreType,
                               @NonNull final Callbacks.ResultCallback<ArrayList<ScoreBill>> resultCallback) {
        billApi = getBillApi();
        billApi.getScoreBills(userID, startMonth, endMonth, scoreType, new ApiResponseHandler(context, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable error) {
                super.onFailure(statusCode, headers, data, error);
                if (error instanceof HttpHostConnectException) {//无网络
                    resultCallback.onFailure(true);
                } else {
                    resultCallback.onFailure(false);
                }
            }

            @Override
            public void onSuccess(String content) {
                ScoreBill data1 = JsonUtil.fromJson(content, ScoreBill.class);
                ScoreBill data2 = JsonUtil.fromJson(content, ScoreBill.class);
                ScoreBill data3 = JsonUtil.fromJson(content, ScoreBill.class);
                ArrayList<ScoreBill> list = new ArrayList<>();
                list.add(data1);
                list.add(data2);
                list.add(data3);
                resultCallback.onSuccess(list);
            }
        });

    }

    /**
     * Fetches the detail of one bill by its order ID and reports failures as a boolean, as the two
     * methods above do.
     */
    public void loadBillDetail(String orderID, @NonNull final Callbacks.ResultCallback<BillDetail> resultCallback) {
        billApi = getBillApi();
        billApi.getBillDetail(orderID, new ApiResponseHandler(context, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable error) {
                super.onFailure(statusCode, headers, data, error);
                if (error instanceof HttpHostConnectException) {//无网络
                    resultCallback.onFailure(true);
                } else {
                    resultCallback.onFailure(false);
                }
            }

            @Override
            public void onSuccess(String content) {
                // Parsing goes through a TypeToken rather than a Class, and a null result is
                // passed straight to onSuccess.
                BillDetail bill = JsonUtil.fromJson(content, new TypeToken<BillDetail>() {
                });
                resultCallback.onSuccess(bill);
            }
        });
    }



    /**
     * 清空已有的信息
     */
    public void clear() {

        // Drops only the static reference. Holders of this object and its cached H5UrlBuilder can
        // keep using it, and the next getInstance call builds a new controller.
        if (instance != null) {
            instance = null;
        }
    }
}
