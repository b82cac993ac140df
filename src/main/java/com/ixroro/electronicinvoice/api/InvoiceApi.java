/*
 * Wraps the server's invoice endpoints. Each method passes a relative path through completeUrl,
 * which delegates to ApiUrls.buildUrl, to get an absolute URL. It fills a fresh RequestParams with
 * its arguments and hands both to the inherited gGetUrl for queries, or to gPostUrl for saves,
 * deletes and invoice creation. Results are never returned directly; the caller's
 * AsyncHttpResponseHandler receives the response. No method keeps state between calls.
 */
package com.ixroro.electronicinvoice.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class InvoiceApi extends BaseApi {

    /**
     * Overrides the BaseApi hook so every relative path in this class is resolved by
     * ApiUrls.buildUrl.
     */
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUrl(url);
    }

    /**
     * Built once when the class loads, unlike the per-call URLs below; it is exposed as a static
     * field rather than requested through this class.
     */
    public static String declareUrl = ApiUrls.buildUrl("/Invoice/invioceDeclare.html");

    /**
     * 电子发票 --- 已开发票列表
     */
    public void fetchInvoiceList(String billStatus, AsyncHttpResponseHandler httpResponseHandler) {
        // deviceType is fixed to "Android" on every call; only billStatus varies.
        String url = completeUrl("/Invoice/invoiceList");

        RequestParams params = new RequestParams();
        params.put("billStatus", billStatus);
        params.put("deviceType", "Android");

        gGetUrl(url, params, httpResponseHandler);
    }

    /**
     * 电子发票抬头列表
     */
    public void fetchInvoiceInfoList(AsyncHttpResponseHandler httpResponseHandler) {
        String url = completeUrl("/Invoice/invoiceInfoList");
        // No query parameters are added; the request is identified by its path alone.
        RequestParams params = new RequestParams();

        gGetUrl(url, params, httpResponseHandler);
    }

    /**
     * 保存抬头
     */
    public void saveInvoiceInfo(String invoiceInfoID, String invoiceType,
                                String buyerType, String buyerName, String notifyEmail,
                                String buyerTaxCode, String buyerAddress,
                                String buyerTelephone, String buyerBank,
                                String buyerAccount, String notifyMobileNo,
                                AsyncHttpResponseHandler httpResponseHandler) {
        // Every argument is sent under a form key identical to its parameter name. The eleven
        // String parameters are positional, so callers must keep their order, which starts with
        // invoiceInfoID here.
        String url = completeUrl("/Invoice/saveInvoiceInfo");

        RequestParams params = new RequestParams();
        params.put("invoiceInfoID", invoiceInfoID);
        params.put("invoiceType", invoiceType);
        params.put("buyerType", buyerType);
        params.put("buyerName", buyerName);
        params.put("notifyEmail", notifyEmail);
        params.put("buyerTaxCode", buyerTaxCode);
        params.put("buyerAddress", buyerAddress);
        params.put("buyerTelephone", buyerTelephone);
        params.put("buyerBank", buyerBank);
        params.put("buyerAccount", buyerAccount);
        params.put("notifyMobileNo", notifyMobileNo);

        gPostUrl(url, params, httpResponseHandler);
    }

    /**
     * 删除抬头信息
     */
    public void deleteInvoiceInfo(String invoiceInfoID, AsyncHttpResponseHandler httpResponseHandler) {
        // Only the title id is sent, as a POST like the other changing calls.
        String url = completeUrl("/Invoice/deleteInvoiceInfo");

        RequestParams params = new RequestParams();
        params.put("invoiceInfoID", invoiceInfoID);

        gPostUrl(url, params, httpResponseHandler);
    }

    /**
     * 搜索关键词对应的历史抬头列表
     */
    public void searchTitleList(String title, AsyncHttpResponseHandler httpResponseHandler) {
        String url = completeUrl("/Invoice/searchTitleList");
        RequestParams params = new RequestParams();
        params.put("title", title);

        gGetUrl(url, params, httpResponseHandler);
    }

    /**
     * 获取可开票的信息详情
     */
    public void fetchInvoiceDetail(String orderNo, String entityCode, AsyncHttpResponseHandler httpResponseHandler) {
        // Uses the same orderNo and entityCode keys that createInvoice sends.
        String url = completeUrl("/Invoice/invoiceDetail");
        RequestParams params = new RequestParams();

        params.put("orderNo", orderNo);
        params.put("entityCode", entityCode);

        gGetUrl(url, params, httpResponseHandler);
    }

    /**
     * 开具发票
     */
    public void createInvoice(String orderNo, String entityCode,
                              String invoiceType, String buyerType,
                              String buyerName, String notifyEmail,
                              String buyerTaxCode, String buyerAddress,
                              String buyerTelephone, String buyerBank,
                              String buyerAccount, String remark,
                              String notifyMobileNo, String invoiceInfoID,
                              AsyncHttpResponseHandler httpResponseHandler) {
        // Posts the order pair, the same buyer fields as saveInvoiceInfo plus remark, and
        // invoiceInfoID last. invoiceInfoID comes first in saveInvoiceInfo but here follows
        // notifyMobileNo, so arguments copied between the two calls must be reordered.
        String url = completeUrl("/Invoice/createInvoice");

        RequestParams params = new RequestParams();
        params.put("orderNo", orderNo);
        params.put("entityCode", entityCode);

        params.put("invoiceType", invoiceType);
        params.put("buyerType", buyerType);
        params.put("buyerName", buyerName);
        params.put("notifyEmail", notifyEmail);

        params.put("buyerTaxCode", buyerTaxCode);
        params.put("buyerAddress", buyerAddress);
        params.put("buyerTelephone", buyerTelephone);
        params.put("buyerBank", buyerBank);

        params.put("buyerAccount", buyerAccount);
        params.put("remark", remark);
        params.put("notifyMobileNo", notifyMobileNo);
        params.put("invoiceInfoID", invoiceInfoID);

        gPostUrl(url, params, httpResponseHandler);
    }
}
