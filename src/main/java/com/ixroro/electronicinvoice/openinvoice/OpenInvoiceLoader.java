/*
 * Fetches the invoice list of one type through InvoiceApi and reports back to an
 * InvoiceResultCallback. A successful JSON reply is parsed into a list of OpenInvoiceBean and
 * wrapped in an Observable that the callback subscribes to. A failure runs the handler's base
 * failure handling and then onLoadFailed.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 开票列表页 获取开票列表接口
 */
public class OpenInvoiceLoader {

    private Context context;
    private OpenInvoiceContract.InvoiceResultCallback callback;

    private InvoiceApi invoiceApi = new InvoiceApi();

    OpenInvoiceLoader(Context context, OpenInvoiceContract.InvoiceResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    public void loadInvoices(String type) {
        invoiceApi.fetchInvoiceList(type, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String json) {
                final ArrayList<OpenInvoiceBean> choices = JsonUtil.fromJson(json, new TypeToken<ArrayList<OpenInvoiceBean>>() {
                });
                // The list is parsed once, before wrapping. Each subscription gets that same list
                // as one onNext followed by onCompleted, on the thread that subscribes.
                Observable<ArrayList<OpenInvoiceBean>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<OpenInvoiceBean>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<OpenInvoiceBean>> subscriber) {
                        subscriber.onNext(choices);
                        subscriber.onCompleted();
                    }
                });
                callback.onInvoicesLoaded(observable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Called after super, so the base handling runs first. The callback receives no
                // error details.
                callback.onLoadFailed();
            }
        });
    }
}
