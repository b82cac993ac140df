/*
 * Links OpenInvoiceLoader to an InvoiceListView. loadInvoices forwards the type to a loader
 * created with this presenter as its callback. The loader then calls either onInvoicesLoaded with
 * an Observable, which is subscribed here and the subscription passed to addSubscription, or
 * onLoadFailed. The fragment calls unsubscribe on the presenter in its onDestroy.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Context;

import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;

public class OpenInvoicePresenter extends BasePresenter implements OpenInvoiceContract.InvoiceResultCallback, OpenInvoiceContract.InvoiceLoader {
    private OpenInvoiceContract.InvoiceListView view;
    private OpenInvoiceLoader loader;

    OpenInvoicePresenter(Context context, OpenInvoiceContract.InvoiceListView view) {
        // The loader calls back only from the network handler that loadInvoices starts, so view is
        // set before any callback.
        this.loader = new OpenInvoiceLoader(context, this);
        this.view = view;
    }

    @Override
    public void onInvoicesLoaded(Observable<ArrayList<OpenInvoiceBean>> observable) {
        // Each list the Observable emits goes to the view through deliverInvoices. An error only
        // calls hideLoading.
        addSubscription(observable.subscribe(new Observer<ArrayList<OpenInvoiceBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onNext(ArrayList<OpenInvoiceBean> invoiceDataList) {
                deliverInvoices(invoiceDataList);
            }

            // Not part of Observer. It lives on the anonymous class and is called only from
            // onNext.
            public void deliverInvoices(ArrayList<OpenInvoiceBean> invoiceDataList) {
                view.showInvoices(invoiceDataList);
            }
        }));
    }

    @Override
    public void onLoadFailed() {
        // A network failure ends the same way as an Observable error, with hideLoading.
        view.hideLoading();
    }

    @Override
    public void loadInvoices(String type) {
        loader.loadInvoices(type);
    }
}
