/*
 * Wraps the extended-warranty HTTP client in a lazily created shared instance, with one method per
 * request. Each method passes its arguments, in order, to the matching ExtendedWarrantyApi call
 * along with an ApiResponseHandler. On success the response body is parsed with JsonUtil into the
 * callback's type. On failure the handler's own failure handling runs first, then the callback is
 * told whether the error was a host connection failure. After release() the client is gone, so
 * callers should fetch a new instance with getInstance() rather than keep an old reference.
 */
package com.ixroro.mall.extendedwarranty.detail;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.extendedwarranty.model.EWAutoModelGroup;
import com.ixroro.mall.extendedwarranty.model.EWBrandGroup;
import com.ixroro.mall.extendedwarranty.model.EWSeries;
import com.ixroro.mall.extendedwarranty.model.EWSeriesGroup;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoAge;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.ArrayList;

/**
 * 说明：延长质保接口
 */
public class WarrantyApi {
    private static final String TAG = "Log.J";
    /**
     * Created on the first getInstance() call and cleared by release().
     */
    private static WarrantyApi instance;
    /**
     * One client per WarrantyApi instance; every request and cancelRequests() go through it.
     */
    private ExtendedWarrantyApi httpClient = new ExtendedWarrantyApi();

    private WarrantyApi() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static WarrantyApi getInstance() {
        if (instance == null) {
            synchronized (WarrantyApi.class) {
                if (instance == null) {
                    instance = new WarrantyApi();
                }
            }
        }

        return instance;
    }

    /**
     * Delegates to the client, so it reaches every request sent through this instance's client,
     * whichever method started it.
     */
    public void cancelRequests() {
        httpClient.cancelAllRequests();
    }

    /**
     * Clears the client and then the shared reference, so the next getInstance() builds a new
     * WarrantyApi with a new client, while a reference kept from before is left with a null
     * client.
     */
    public void release() {
        if (httpClient != null) {
            httpClient = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取品牌列表（分组）
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getBrandGroups(Context context, String autoKind, final Callbacks.ResultCallback<ArrayList<EWBrandGroup>> callback) {
        // The response body is parsed as a JSON array of EWBrandGroup and handed to the callback
        // as is.
        httpClient.getAutoBrands(autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<EWBrandGroup> brandGroups = JsonUtil.fromJson(content, new TypeToken<ArrayList<EWBrandGroup>>() {
                });
                callback.onSuccess(brandGroups);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                // The base handler's failure handling runs before the callback is told.
                super.onFailure(statusCode, headers, response, error);
                // The flag is true only for HttpHostConnectException; any other error, including a
                // null one, gives false. Every request below reports failure the same way.
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 获取车系列表（分组）
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getSeriesGroups(Context context, String brand, String autoKind, final Callbacks.ResultCallback<ArrayList<EWSeriesGroup>> callback) {
        // The server returns a flat series list, which is wrapped here into the grouped shape the
        // callback expects.
        httpClient.getAutoSeries(brand, autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<EWSeries> series = JsonUtil.fromJson(content, new TypeToken<ArrayList<EWSeries>>() {
                });
                ArrayList<EWSeriesGroup> seriesGroups = null;
                {
                    // seriesGroups always starts as null, so a new empty list is made and the
                    // callback never receives null from this method.
                    if (seriesGroups == null) {
                        seriesGroups = new ArrayList<>();
                    } else {
                        seriesGroups.clear();
                    }
                    // With no series, or with null parsed content, the list stays empty. Otherwise
                    // all series go into one group whose brand is copied from the first series;
                    // for example, three series give a list holding one group of three.
                    if (series != null && !series.isEmpty()) {
                        EWSeriesGroup seriesGroup = new EWSeriesGroup();
                        seriesGroup.brand = series.get(0).brand;
                        seriesGroup.seriesGroup = new ArrayList<>();
                        seriesGroup.seriesGroup.addAll(series);
                        seriesGroups.add(seriesGroup);
                    }

                }
                callback.onSuccess(seriesGroups);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 获取车型列表（分组）
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getAutoModelGroups(Context context, String brand, String serie, String autoKind, final Callbacks.ResultCallback<ArrayList<EWAutoModelGroup>> callback) {
        // Models are filtered by brand, series and autoKind, and the JSON is parsed straight into
        // groups, unlike getSeriesGroups.
        httpClient.getAutoModels(brand, serie, autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<EWAutoModelGroup> modelGroups = JsonUtil.fromJson(content, new TypeToken<ArrayList<EWAutoModelGroup>>() {
                });
                callback.onSuccess(modelGroups);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 获取车龄
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getAutoAges(Context context, String autoKind, final Callbacks.ResultCallback<ArrayList<ExtendedWarrantyAutoAge>> callback) {
        // Car ages come from the common-parameters request for the given autoKind.
        httpClient.getCommonParameters(autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ExtendedWarrantyAutoAge> ages = JsonUtil.fromJson(content, new TypeToken<ArrayList<ExtendedWarrantyAutoAge>>() {
                });
                callback.onSuccess(ages);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 获取赔付类型
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getOptionList(Context context, String originalPrice, String autoKind, final Callbacks.ResultCallback<ArrayList<String>> callback) {
        // The compensation options depend on the chosen autoKind.
        httpClient.getCompensation(originalPrice, autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                // Options are parsed as a plain list of strings.
                ArrayList<String> options = JsonUtil.fromJson(content, new TypeToken<ArrayList<String>>() {
                });
                callback.onSuccess(options);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 质保信息
     *
     * @param context  上下文
     * @param callback 回调 extendedWarrantyInfo
     */
    public void getWarrantyInfo(Context context, String originalPrice, String age, String compen, String termOfService, String serviceRange, String serie,
                                String brand, String model, String autoKind,
                                final Callbacks.ResultCallback<ExtendedWarrantyInfo> callback) {
        // Every argument is a String and is passed by position. The order must match queryAmount
        // exactly, because a swap still compiles.
        httpClient.queryAmount(originalPrice, age, compen, termOfService, serviceRange, serie, brand, model, autoKind, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                // The quote is parsed as a single ExtendedWarrantyInfo object, not a list.
                ExtendedWarrantyInfo warrantyInfo = JsonUtil.fromJson(content, new TypeToken<ExtendedWarrantyInfo>() {
                });
                callback.onSuccess(warrantyInfo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 创建质保订单
     *
     * @param context  上下文
     * @param callback 回调 extendedWarrantyInfo
     */
    public void getWarrantyInfoV2(Context context, String autoKind, String originalPrice, String age, String compen, String termOfService, String serviceRange,
                                  String serie, String brand, String model,
                                  final Callbacks.ResultCallback<ExtendedWarrantyInfo> callback) {
        // Takes the same values as getWarrantyInfo, but autoKind comes first here to match
        // createOrder, so arguments cannot be copied between the two calls unchanged.
        httpClient.createOrder(autoKind, originalPrice, age, compen, termOfService, serviceRange, serie, brand, model, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ExtendedWarrantyInfo warrantyInfo = JsonUtil.fromJson(content, new TypeToken<ExtendedWarrantyInfo>() {
                });
                callback.onSuccess(warrantyInfo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * Sends twenty order fields in one completeOrderInfo request and passes the parsed
     * ExtendedWarrantyInfo to the callback.
     */
    public void getCompleteOrderInfo(Context context, String orderID, String linkman, String linkTel, String mileage, String registTime,
                                     String VIN, String cardNo, String receivablesProvince, String receivablesCity, String receivablesRegion,
                                     String receivablesAddress, String identityCardFront, String identityCardBack, String drivingLicenseOriginal, String drivingLicenseTranscript,
                                     String vehicleCertificateFirst, String vehicleCertificateSecond, String vehicleTravelledDistance, String customsReceipt, String toReview,
                                     final Callbacks.ResultCallback<ExtendedWarrantyInfo> callback) {
        // Order and contact fields come first, then car and address details, then photo paths.
        httpClient.completeOrderInfo(orderID, linkman, linkTel, mileage, registTime, VIN, cardNo, receivablesProvince,
                receivablesCity, receivablesRegion, receivablesAddress, identityCardFront, identityCardBack, drivingLicenseOriginal,
                drivingLicenseTranscript, vehicleCertificateFirst, vehicleCertificateSecond, vehicleTravelledDistance, customsReceipt, toReview, new ApiResponseHandler(context, true, false) {
                    @Override
                    public void onSuccess(String content) {
                        ExtendedWarrantyInfo warrantyInfo = JsonUtil.fromJson(content, new TypeToken<ExtendedWarrantyInfo>() {
                        });
                        callback.onSuccess(warrantyInfo);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                        super.onFailure(statusCode, headers, response, error);
                        if (error instanceof HttpHostConnectException) {
                            callback.onFailure(true);
                        } else {
                            callback.onFailure(false);
                        }
                    }
                });
    }

    /**
     * 质保信息（带进度）
     *
     * @param context  上下文
     * @param callback 回调 extendedWarrantyInfo
     */
    public void getWarrantyInfoWithProgress(final Context context, String orderID, String key, String
            filepath, final Callbacks.LoadCallback<ExtendedWarrantyInfo> callback) {
        // Uploads one file under key for the order. The handler's first flag is false here, unlike
        // every other request in this class, and the LoadCallback also takes progress.
        httpClient.uploadOrderFile(orderID, key, filepath, new ApiResponseHandler(context, false, false) {

            @Override
            public void onSuccess(String content) {
                ExtendedWarrantyInfo warrantyInfo = JsonUtil.fromJson(content, new TypeToken<ExtendedWarrantyInfo>() {
                });
                callback.onSuccess(warrantyInfo);
            }

            @Override
            public void onProgress(long progress, long max) {
                super.onProgress(progress, max);
                // Logs a percentage before forwarding: 50 of 200 gives (50 * 1.0 / 200) * 100 =
                // 25, logged as 25%. When max is 0 or less, -1 is logged instead, so there is no
                // division by zero.
                Logger.log("Response", String.format("Progress %d from %d (%2.0f%%)", progress, max, (max > 0) ? (progress * 1.0 / max) * 100 : -1));

                // The callback gets the raw progress and max, not the percentage.
                callback.onProgress(progress, max);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * 获得“延长质保说明”链接
     */
    public String getExplainUrl() {
        // Builds the link without sending a request; ApiUrls supplies the rest of the address.
        return ApiUrls.getUrl("/Extendedwarranty/Index/explain.html");
    }

    /**
     * 获得“延长质保合同”链接
     */
    public String getContractUrl() {
        // Works like getExplainUrl, but the contract path carries a fixed type segment.
        return ApiUrls.getUrl("/Extendedwarranty/Index/contract/type/20.html");
    }
}
