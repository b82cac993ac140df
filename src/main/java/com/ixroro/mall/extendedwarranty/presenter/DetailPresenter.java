/*
 * Drives the extended-warranty order detail screen through data binding. It binds itself and a
 * placeholder insurance into the layout, fetches the order named in the launching intent, and
 * rebinds the parsed result. After each load it fetches the invoice when both status fields call
 * for it. It then hands the order and invoice to an OrderDetailBuilder that fills the parent and
 * bottom layouts. Action keys from the bound views return through onAction, where they are matched
 * against the loaded order's state fields. bindView must run before any other method because it
 * creates the API client and the builder.
 */
package com.ixroro.mall.extendedwarranty.presenter;

import android.content.Context;
import android.view.View;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyDetailActivity;
import com.ixroro.mall.extendedwarranty.detail.OrderDetailBuilder;
import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.mall.extendedwarranty.view.OfflineCheckCarDialog;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyDetailBinding;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

public class DetailPresenter implements OnActionClickListener<QualityInsurance> {

    /**
     * Read once from the intent; every reload and the retry button use this ID.
     */
    private final String orderId;
    private final ExtendedWarrantyDetailActivity activity;
    /**
     * Replaced by each successful load; until then it is the empty placeholder from bindView.
     */
    private QualityInsurance insurance;
    private ExtendedWarrantyDetailBinding viewHolder;
    private ExtendedWarrantyApi api;

    private OrderDetailBuilder detailBuilder;

    public DetailPresenter(ExtendedWarrantyDetailActivity activity) {
        this.activity = activity;
        orderId = activity.getIntent().getStringExtra(ExtendedWarrantyDetailActivity.ORDER_ID_EXTRA);

    }

    public void bindView(ExtendedWarrantyDetailBinding viewHolder) {
        this.viewHolder = viewHolder;
        insurance = new QualityInsurance();
        // The placeholder lets the layout bind before the first response arrives.
        this.viewHolder.setVariable(BR.qualityInsurance, insurance);
        this.viewHolder.setVariable(BR.listener, this);
        this.viewHolder.setVariable(BR.presenter,this);

        api = new ExtendedWarrantyApi();

        detailBuilder = new OrderDetailBuilder(this);

        // The load starts only after the view holder is stored, because the callbacks write into
        // it.
        loadOrder(orderId);
    }

    public void onOrderClick(View view, QualityInsurance model) {
        ExtendedWarrantyNavigator.openCancel(activity, model.orderID);
    }

    @Override
    public void onAction(String state) {
        // The incoming key is compared with the state strings of the currently loaded order, and
        // the first equal one wins; an unmatched key does nothing.
        if (insurance.offLineCheckCar.equals(state)) {
            checkOffline(activity, insurance.orderID);
        } else if (insurance.callTol10.equals(state)) {
            callHotline();
        } else if (insurance.toPay.equals(state)) {
            ExtendedWarrantyNavigator.openPay(activity, insurance.orderID, insurance.orderAmount);
        } else if (insurance.modifiedData.equals(state)) {
            ExtendedWarrantyNavigator.openFormPhotoWithInsurance(activity, insurance, "");
        } else if (insurance.againPay.equals(state)) {
            ExtendedWarrantyNavigator.openWarrantyForm(activity);
        } else if (insurance.postponeContract.equals(state)) {
            ExtendedWarrantyNavigator.toH5Activity(activity, "",
                    insurance.insuranceInfo.contract, false, false);
        } else if (insurance.applyRefund.equals(state)) {
            ExtendedWarrantyNavigator.openRefund(activity, insurance.orderID);
        } else if (insurance.getInvoice.equals(state)) {
            ExtendedWarrantyNavigator.openInvoice(activity,insurance);
        }
    }

    public void callHotline() {
        // The call is first recorded on the server, and the dialer opens with the order's service
        // number only if that request succeeds.
        api.getCallRecord(activity, insurance.orderID, new ApiResponseHandler(activity, true, false) {
            @Override
            public void onSuccess(String json) {
                ExtendedWarrantyNavigator.callPhone(activity, insurance.serviceCall);
            }
        });
    }

    private void checkOffline(final Context context, final String orderID) {
        api.offlineExamine(context, orderID, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String json) {
                // The response body is parsed as the shared Error model, and its message is the
                // text the dialog shows.
                com.ixroro.mall.core.model.Error mError = JsonUtil.fromJson(json, com.ixroro.mall.core.model.Error.class);
                new OfflineCheckCarDialog(context, mError.message).show();
                // The order is reloaded so the screen shows its state after the check, and the
                // shared refresh flag is set.
                loadOrder(orderId);
                new LocationHelper(context).setNeedRefresh(true);
            }
        });
    }

    public void loadOrder(String orderID) {
        api.getOrderDetail(orderID, new ApiResponseHandler(activity, true, false) {
            @Override
            public void onSuccess(String result) {
                Logger.info("Response", result);
                // A success hides any fail view left by an earlier failed attempt, including one
                // that offered a retry.
                viewHolder.failView.setVisibility(View.GONE);
                insurance = JsonUtil.fromJson(result, QualityInsurance.class);
                viewHolder.setVariable(BR.qualityInsurance, insurance);
                insurance.showOrderState();
                loadInvoice(insurance);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Only a refused host connection counts as a network error; every other failure
                // gets the no-data image.
                showLoadFailure(throwable instanceof HttpHostConnectException);

            }
        });
    }

    private void loadInvoice(final QualityInsurance insurance) {
        // The invoice is fetched only when invoice status is "20" and order status is "30";
        // otherwise the views are built with a null invoice.
        if ("20".equals(insurance.insuranceInfo.invoiceStatus) && "30".equals(insurance.orderStatus)) {
            api.getInvoice(insurance.orderID, insurance.insuranceInfo.invoiceID, new ApiResponseHandler(activity, true, false) {
                @Override
                public void onSuccess(String json) {
                    EWInvoice invoice = JsonUtil.fromJson(json, EWInvoice.class);
                    // This reads the field rather than the parameter, so if a newer load has
                    // finished in the meantime, the newer order is bound.
                    detailBuilder.bindViews(mContext, viewHolder.parentLayout, viewHolder.bottomLayout, DetailPresenter.this.insurance, invoice);
                }
            });
        } else {
            detailBuilder.bindViews(activity, viewHolder.parentLayout, viewHolder.bottomLayout, this.insurance, null);
        }
    }

    private void showLoadFailure(boolean isNetWorkError) {
        viewHolder.failView.setEmptyDescription(isNetWorkError ? "" : "", isNetWorkError ? R.drawable.no_line : R.drawable.no_date);
        viewHolder.failView.setActionButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the same order ID, and a later success hides this view again.
                loadOrder(orderId);
            }
        });
        viewHolder.failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        viewHolder.failView.setVisibility(View.VISIBLE);
    }
}
