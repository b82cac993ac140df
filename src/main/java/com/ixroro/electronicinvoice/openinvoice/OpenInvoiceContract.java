/*
 * Declares the three roles of the invoicing list. OpenInvoicePresenter starts loads and receives
 * results, OpenInvoiceLoader calls the result callback, and OpenInvoiceFragment is the list view.
 */
package com.ixroro.electronicinvoice.openinvoice;

import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * 开票列表
 */
public interface OpenInvoiceContract {
    /**
     * Entry point the fragment calls with its tab type, "10" or "20".
     */
    interface InvoiceLoader {
        void loadInvoices(String type);
    }

    /**
     * 通过网络加载发票数据，获取到数据后回调给Presenter
     */
    interface InvoiceResultCallback {
        void onInvoicesLoaded(Observable<ArrayList<OpenInvoiceBean>> choices);

        void onLoadFailed();
    }

    interface InvoiceListView {

        /**
         * 显示数据
         */
        void showInvoices(ArrayList<OpenInvoiceBean> invoiceDataList);

        /**
         * 请求失败后隐藏loading
         */
        void hideLoading();
    }
}
