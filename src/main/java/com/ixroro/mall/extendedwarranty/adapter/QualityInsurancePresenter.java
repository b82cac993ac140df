/*
 * Binds one extended-warranty order row and handles its clicks. bindOrder stores the order in the
 * insurance field, passes it, this presenter and the position to the data-binding variables, and
 * rebuilds the bottom button bar from the order, refund and insurance status codes. Each button's
 * label is one of the order's action strings, and its clicks return to onAction. onAction compares
 * the label with those same fields to choose a screen or a network call. Because onAction reads
 * the stored order, bindOrder must run before any button is clicked, and a reused holder acts on
 * the order bound last.
 */
package com.ixroro.mall.extendedwarranty.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.listener.OnItemClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.mall.extendedwarranty.view.OfflineCheckCarDialog;
import com.ixroro.mall.extendedwarranty.view.OrderDetailButton;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.databinding.ItemOrderListExtendedWarrantyBinding;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;

public class QualityInsurancePresenter extends BindingViewHolder<ItemOrderListExtendedWarrantyBinding> implements OnItemClickListener<QualityInsurance>, OnActionClickListener<QualityInsurance> {


    private final ItemOrderListExtendedWarrantyBinding binding2;
    private final Activity activity;
    private QualityInsurance insurance;
    /**
     * Style codes handed to OrderDetailButton: in every branch the last button added gets
     * primaryStyle, and any earlier ones get secondaryStyle.
     */
    private int secondaryStyle = 2;
    private int primaryStyle = 3;

    public QualityInsurancePresenter(ItemOrderListExtendedWarrantyBinding itemOrderListExtendedWarrantyBinding, Activity activity) {
        super(itemOrderListExtendedWarrantyBinding);
        // The same object as the inherited binding field, held under its concrete type.
        this.binding2 = itemOrderListExtendedWarrantyBinding;
        this.activity = activity;
    }

    public void bindOrder(int position, QualityInsurance orderItem) {
        insurance = orderItem;
        // The presenter itself is bound as warrantyInfo, alongside the order and the position.
        binding2.setVariable(BR.insurance, insurance);
        binding2.setVariable(BR.warrantyInfo, this);
        binding2.setVariable(BR.position, position);

        // The holder is reused across rows, so old buttons are removed and the bar and divider are
        // shown again before each branch decides; branches that want no buttons hide both.
        binding2.bottomButParentLayout.removeAllViews();
        binding2.bottomButParentLayout.setVisibility(View.VISIBLE);
        binding2.maintainLine.setVisibility(View.VISIBLE);
        if ("-1".equals(orderItem.getOrderStatus())) {
            binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.modifiedData, primaryStyle, this));
        } else if ("0".equals(orderItem.getOrderStatus())) {
            binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.modifiedData, secondaryStyle, this));
            binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.toPay, primaryStyle, this));
        } else if ("20".equals(orderItem.getOrderStatus())) {
            if ("10".equals(orderItem.refundStatus)) {
                // With refundStatus "10", an offlineExamineStatus of "1" or "10" gives the
                // offLineCheckCar button, and any other value gives the modifiedData one.
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, "1".equals(orderItem.insuranceInfo.offlineExamineStatus) || "10".equals(orderItem.insuranceInfo.offlineExamineStatus) ? orderItem.offLineCheckCar : orderItem.modifiedData, primaryStyle, this));
            } else {
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.againPay, primaryStyle, this));
            }
        } else if ("30".equals(orderItem.getOrderStatus())) {
            if ("10".equals(orderItem.insuranceInfo.insuranceStatus)) {
                // Example: invoiceStatus "10" with offlineExamineStatus "20" gives haveInvoice
                // true and cancelOrder false, so only the invoice button appears, in primary
                // style. With offlineExamineStatus "1", the invoice button turns secondary and
                // offLineCheckCar follows as primary. With neither, the bar and divider are
                // hidden.
                boolean haveInvoice = "10".equals(orderItem.insuranceInfo.invoiceStatus);
                boolean cancelOrder = !"20".equals(orderItem.insuranceInfo.offlineExamineStatus);
                if (haveInvoice)//有发票，展现查看发票
                    binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.getInvoice, cancelOrder ? secondaryStyle : primaryStyle, this));
                if (cancelOrder)
                    binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.offLineCheckCar, primaryStyle, this));
                if (!haveInvoice && !cancelOrder) {
                    binding2.bottomButParentLayout.setVisibility(View.GONE);
                    binding2.maintainLine.setVisibility(View.GONE);
                }
            } else if ("20".equals(orderItem.insuranceInfo.insuranceStatus)) {
                // Up to four buttons: call, postpone and an optional invoice in secondary style,
                // then againPay as primary.
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.callTol10, secondaryStyle, this));
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.postponeContract, secondaryStyle, this));
                if ("10".equals(orderItem.insuranceInfo.invoiceStatus)) {
                    binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.getInvoice, secondaryStyle, this));
                }
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.againPay, primaryStyle, this));
            } else if ("30".equals(orderItem.insuranceInfo.insuranceStatus)) {
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.postponeContract, secondaryStyle, this));
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.againPay, primaryStyle, this));
            }
        } else if ("-40".equals(orderItem.getOrderStatus())) {
            if ("10".equals(orderItem.refundStatus)) {
                binding2.bottomButParentLayout.setVisibility(View.GONE);
                binding2.maintainLine.setVisibility(View.GONE);
            } else {
                binding2.bottomButParentLayout.addView(new OrderDetailButton(activity, orderItem.againPay, primaryStyle, this));
            }
        } else {
            // Any other order status, including null, leaves no buttons and hides the bar and
            // divider.
            binding2.bottomButParentLayout.setVisibility(View.GONE);
            binding2.maintainLine.setVisibility(View.GONE);
        }

        // 当前交易状态
        binding2.orderStatusText.setTextColor(orderItem.getOrderStatusTextColor(activity));
    }

    @Override
    public void onItemClick(View v, QualityInsurance mData) {
        // Uses the clicked data's orderID, not the stored insurance.
        ExtendedWarrantyNavigator.openWarrantyDetail((Context) activity, mData.orderID);
    }

    @Override
    public void onAction(String action) {
        // Branches are checked in order, so if two action fields hold equal text the earlier
        // branch wins; an action equal to none of them does nothing.
        if (action.equals(insurance.modifiedData)) {
            ExtendedWarrantyNavigator.openFormPhotoWithInsurance(activity, insurance, "");
        } else if (action.equals(insurance.toPay)) {
            ExtendedWarrantyNavigator.openPay(activity, insurance.orderID, insurance.orderAmount);
        } else if (action.equals(insurance.offLineCheckCar)) {
            cancelOrder(activity, insurance.orderID);
        } else if (action.equals(insurance.getInvoice)) {
            ExtendedWarrantyNavigator.openInvoice(activity, insurance);
        } else if (action.equals(insurance.callTol10)) {
            openContractAction(activity, insurance.orderID, insurance.serviceCall);
        } else if (action.equals(insurance.postponeContract)) {
            ExtendedWarrantyNavigator.toH5Activity(activity, insurance.postponeContract, insurance.insuranceInfo.contract, false, false);
        } else if (action.equals(insurance.againPay)) {
            ExtendedWarrantyNavigator.openWarrantyForm(activity);
        }
    }

    /**
     * 线下验车请求，成功后提示结果并刷新订单列表
     */
    private void cancelOrder(Context context, String orderID) {
        // On success the response is parsed as the core Error model and its message shown in a
        // dialog. The refresh string is then posted on the default EventBus so that subscribers
        // reload the order list.
        new ExtendedWarrantyApi().offlineExamine(context, orderID, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String response) {
                com.ixroro.mall.core.model.Error mError = JsonUtil.fromJson(response, com.ixroro.mall.core.model.Error.class);
                new OfflineCheckCarDialog(context, mError.message).show();
                EventBus.getDefault().post("MyOrderListFragment_refresh_data");
            }
        });
    }

    private void openContractAction(final Activity activity, String orderID, final String phoneNum) {
        // The phone number is dialled only from onSuccess, after the call-record request succeeds.
        new ExtendedWarrantyApi().getCallRecord(activity, orderID, new ApiResponseHandler(activity, true, false) {
            @Override
            public void onSuccess(String response) {
                ExtendedWarrantyNavigator.callPhone(activity, phoneNum);
            }
        });
    }

}
