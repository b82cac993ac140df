/*
 * Builds and sends the HTTP requests for the extended-warranty flow. completeUrl turns each
 * relative path into a full URL through ApiUrls. Most calls then fill RequestParams and hand them
 * to the base class's gGetUrl or gPostUrl. The vehicle lookups narrow step by step: series take a
 * brand, and models take both brand and series. The same nine vehicle fields go to queryAmount and
 * createOrder. The two upload methods instead pass their text fields through getDESRequestParams,
 * add files to the params it returns, and post with client directly. Order actions that act for
 * the user add a token read from AccountManager and deviceType "Android".
 */
package com.ixroro.mall.extendedwarranty.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class ExtendedWarrantyApi extends BaseApi {

    @Override
    protected String completeUrl(String rUrl) {
        // Every endpoint here goes through this method. For example, getAutoBrands passes
        // "/QualityInsurance/autoBrand" and sends to whatever URL ApiUrls.getExtendedWarrantyUrl
        // returns for it.
        return ApiUrls.getExtendedWarrantyUrl(rUrl);
    }

    /** 取消本客户端所有未完成的请求 */
    public void cancelAllRequests() {
        // Passing true lets requests that are already running be interrupted, not only queued
        // ones.
        getClient().cancelAllRequests(true);
    }

    //get 获取品牌
    public void getAutoBrands(String autoKind, AsyncHttpResponseHandler handler) {
        // The only filter is autoKind, which every vehicle and pricing call below also sends.
        String url = completeUrl("/QualityInsurance/autoBrand");
        RequestParams params = new RequestParams();
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //get 获取车系
    public void getAutoSeries(String brand, String autoKind, AsyncHttpResponseHandler handler) {
        // Series are looked up per brand; getAutoModels then needs both the brand and serie.
        String url = completeUrl("/QualityInsurance/autoSeries");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //get 获取车型
    public void getAutoModels(String brand, String serie, String autoKind, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/QualityInsurance/autoModel");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("serie", serie);
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //get 获取公共参数
    public void getCommonParameters(String autoKind, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/QualityInsurance/commonParameters");
        RequestParams params = new RequestParams();
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //get 获取可选赔偿额度
    public void getCompensation(String originalPrice, String autoKind, AsyncHttpResponseHandler handler) {
        // originalPrice is sent as the string the caller passes. No parsing or formatting happens
        // here.
        String url = completeUrl("/QualityInsurance/compen");
        RequestParams params = new RequestParams();
        params.put("originalPrice", originalPrice);
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //get 查询金额
    public void queryAmount(String originalPrice, String age, String compen, String termOfService, String serviceRange, String serie, String brand, String model, String autoKind, AsyncHttpResponseHandler handler) {
        // Sends as a GET the same nine fields that createOrder posts, so the quoted price and the
        // created order use the same inputs when the caller passes the same values.
        String url = completeUrl("/QualityInsurance/queryAmount");

        RequestParams params = new RequestParams();
        params.put("originalPrice", originalPrice);
        params.put("age", age);
        params.put("compen", compen);
        params.put("termOfService", termOfService);
        params.put("serviceRange", serviceRange);
        params.put("serie", serie);
        params.put("brand", brand);
        params.put("model", model);
        params.put("autoKind", autoKind);
        gGetUrl(url, params, handler);
    }

    //post 创建订单
    public void createOrder(
            String autoKind,
            String originalPrice,
            String age,
            String compen,
            String termOfService,
            String serviceRange,
            String serie,
            String brand,
            String model,
            AsyncHttpResponseHandler handler) {
        // The later calls completeOrderInfo, uploadOrderFile, getOrderDetail and the order actions
        // below all identify their order by an orderID.
        String url = completeUrl("/QualityInsurance/orderCreate");

        RequestParams params = new RequestParams();

        params.put("autoKind", autoKind);
        params.put("originalPrice", originalPrice);
        params.put("age", age);
        params.put("compen", compen);
        params.put("termOfService", termOfService);
        params.put("serviceRange", serviceRange);
        params.put("serie", serie);
        params.put("brand", brand);
        params.put("model", model);

        gPostUrl(url, params, handler);
    }

    //Post 完善保单信息

    /**
     * @param orderID                   订单ID
     * @param linkman                   联系人
     * @param linkTel                   联系电话
     * @param mileage                   车辆公里
     * @param registTime                首次注册登记日期
     * @param VIN                       车架VIN码
     * @param cardNo                    银行卡号
     * @param receivablesProvince       收件人所在省
     * @param receivablesCity           收件人所在市
     * @param receivablesRegion         收件人所在区
     * @param receivablesAddress        收件人详情地址
     * @param identityCardFront         身份证正面照上传
     * @param identityCardBack          身份证反面照上传
     * @param drivingLicenseOriginal    行驶证上传正面照
     * @param drivingLicenseTranscript  行驶证上传副面照
     * @param vehicleCertificateFirst   完税证照上传第一张
     * @param vehicleCertificateSecond  完税证照上传第二张
     * @param vehicleTravlledDistance   行驶里程照上传
     * @param customsReceipt            进口行货大关单上传
     * @param toReview                  是否需要复审
     * @param handler                   回调函数
     */
    public void completeOrderInfo(
            String orderID,
            String linkman,
            String linkTel,
            String mileage,
            String registTime,
            String VIN,
            String cardNo,
            String receivablesProvince,
            String receivablesCity,
            String receivablesRegion,
            String receivablesAddress,
            String identityCardFront,
            String identityCardBack,
            String drivingLicenseOriginal,
            String drivingLicenseTranscript,
            String vehicleCertificateFirst,
            String vehicleCertificateSecond,
            String vehicleTravlledDistance,
            String customsReceipt,
            String toReview,
            AsyncHttpResponseHandler handler) {
        String url = completeUrl("/QualityInsurance/completeInfomation");

        RequestParams params = new RequestParams();

        // Only the text fields go into params. The image paths are handled after
        // getDESRequestParams, as files.
        params.put("orderID", orderID);
        params.put("linkman", linkman);
        params.put("linkTel", linkTel);
        params.put("mileage", mileage);
        params.put("registTime", registTime);
        params.put("VIN", VIN);
        params.put("cardNo", cardNo);
        params.put("receivablesProvince", receivablesProvince);
        params.put("receivablesCity", receivablesCity);
        params.put("receivablesRegion", receivablesRegion);
        params.put("receivablesAddress", receivablesAddress);
        params.put("toReview", toReview);

        // Files are added to the params this returns, so they are not part of what
        // getDESRequestParams receives.
        RequestParams rp = getDESRequestParams(url, params);
        // Each image is optional. A null or empty path skips it, and a path that cannot be opened
        // is printed and skipped while the request still goes out with the other fields.
        if (!TextUtils.isEmpty(identityCardFront)) {
            File file = new File(identityCardFront);
            try {
                rp.put("identityCardFront", file);
                Logger.log("Tag", "file 1  " + identityCardFront);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(identityCardBack)) {
            File file = new File(identityCardBack);
            try {
                rp.put("identityCardBack", file);
                Logger.log("Tag", "file 1  " + identityCardBack);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(drivingLicenseOriginal)) {
            File file = new File(drivingLicenseOriginal);
            try {
                rp.put("drivingLicenseOriginal", file);
                Logger.log("Tag", "file 1  " + drivingLicenseOriginal);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(drivingLicenseTranscript)) {
            File file = new File(drivingLicenseTranscript);
            try {
                rp.put("drivingLicenseTranscript", file);
                Logger.log("Tag", "file 1  " + drivingLicenseTranscript);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(vehicleCertificateFirst)) {
            File file = new File(vehicleCertificateFirst);
            try {
                rp.put("vehicleCertificateFirst", file);
                Logger.log("Tag", "file 1  " + vehicleCertificateFirst);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(vehicleCertificateSecond)) {
            File file = new File(vehicleCertificateSecond);
            try {
                rp.put("vehicleCertificateSecond", file);
                Logger.log("Tag", "file 1  " + vehicleCertificateSecond);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(vehicleTravlledDistance)) {
            File file = new File(vehicleTravlledDistance);
            try {
                rp.put("vehicleTravlledDistance", file);
                Logger.log("Tag", "file 1  " + vehicleTravlledDistance);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(customsReceipt)) {
            File file = new File(customsReceipt);
            try {
                rp.put("customsReceipt", file);
                Logger.log("Tag", "file 1  " + customsReceipt);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Sends rp as built, files included, through client rather than through gPostUrl.
        client.post(url, rp, handler);
    }

    //post 上传单个订单文件
    public void uploadOrderFile(String orderID,String key, String filepath, AsyncHttpResponseHandler handler) {
        // Uses the same endpoint as completeOrderInfo but sends only orderID plus one file under
        // the caller's key. For example, the key "identityCardFront" uploads just that image.
        String url = completeUrl("/QualityInsurance/completeInfomation");

        RequestParams params = new RequestParams();

        params.put("orderID", orderID);

        // As in completeOrderInfo, the file is added after getDESRequestParams has built rp.
        RequestParams rp = getDESRequestParams(url, params);
        // With an empty path, only orderID is posted. An unreadable file is reported to the handler as a failure.
        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            try {
                rp.put(key, file);
                Logger.log("ApiClient", key + filepath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The failure arrives with status 0 and null headers and body, and the method
                // returns without posting.
                handler.onFailure(0, null, null, e);
                return;
            }
        }
        client.post(url, rp, handler);
    }

    //get 获取订单信息
    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/QualityInsurance/orderDetail");

        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        // Sends deviceType but, unlike the order actions below, no token.
        params.put("deviceType", "Android");
        gGetUrl(url, params, handler);
    }

    //post 申请发票
    public void applyInvoice(EWInvoice invoice, AsyncHttpResponseHandler handler) {
        // Shares the /QualityInsurance/invoice path with getInvoice. This call posts the request,
        // while getInvoice fetches with GET.
        String url = completeUrl("/QualityInsurance/invoice");
        RequestParams params = new RequestParams();

        // invoice must not be null, since each field is read from it.
        params.put("orderID", invoice.getOrderID());
        params.put("invoiceTitleCode", invoice.getInvoiceTitleCode());
        params.put("receivableser", invoice.getReceivableser());

        params.put("receivablesProvince", invoice.getReceivablesProvince());
        params.put("receivablesCity", invoice.getReceivablesCity());
        params.put("receivablesRegion", invoice.getReceivablesRegion());
        params.put("receivablesAddress", invoice.getReceivablesAddress());
        params.put("receivablesPhone", invoice.getReceivablesPhone());
        params.put("identityCode", invoice.getIdentityCode());
        params.put("companyName", invoice.getCompanyName());
        gPostUrl(url, params, handler);
    }

    //post 确认线下验车
    public void offlineExamine(Context context, String orderID, AsyncHttpResponseHandler handler) {
        // The token is read fresh on each call from AccountManager with the given context and sent
        // as a form field. cancelOrder, applyRefund and getCallRecord do the same.
        String token = AccountManager.getInstance().getToken(context);
        String url = completeUrl("/QualityInsurance/offlineExamine");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("deviceType", "Android");
        params.put("token", token);
        gPostUrl(url, params, handler);
    }

    //post 取消订单
    public void cancelOrder(Context context, String orderID, String reason, AsyncHttpResponseHandler handler) {
        String token = AccountManager.getInstance().getToken(context);
        String url = completeUrl("/QualityInsurance/orderCancel");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("deviceType", "Android");
        params.put("token", token);
        params.put("reason", reason);
        gPostUrl(url, params, handler);
    }

    //post 申请退款
    public void applyRefund(Context context, String orderID, String reason, AsyncHttpResponseHandler handler) {
        String token = AccountManager.getInstance().getToken(context);
        String url = completeUrl("/QualityInsurance/orderRefundApply");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("deviceType", "Android");
        params.put("token", token);
        // ExtendedWarrantyRefundActivity passes its remark here as the reason.
        params.put("reason", reason);
        gPostUrl(url, params, handler);
    }

    //post 查询来电记录
    public void getCallRecord(Context context, String orderID, AsyncHttpResponseHandler handler) {
        String token = AccountManager.getInstance().getToken(context);
        // Although it only reads call records, this goes out as a POST with the token, like the
        // other order actions.
        String url = completeUrl("/QualityInsurance/callRecord");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("deviceType", "Android");
        params.put("token", token);
        gPostUrl(url, params, handler);
    }

    //get 获取发票
    public void getInvoice(String orderID, String invoiceID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/QualityInsurance/invoice");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("invoiceID", invoiceID);
        gGetUrl(url, params, handler);
    }

}
