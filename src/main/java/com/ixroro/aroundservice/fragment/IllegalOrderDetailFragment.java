/*
 * Shows one around-service order, loaded by the orderID in the host activity's intent, and offers
 * pay and cancel while the order status is "0". Each onResume fetches the detail again through
 * IllegalQueryClient.requestOrderDetail. show then fills the views and stores the order that both
 * button handlers read. Subclasses change only payType, so the same screen sends 6, 15 or 16 to
 * the payment page.
 */
package com.ixroro.aroundservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;
import com.ixroro.aroundservice.util.AroundServicePayLauncher;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.PriceFormatter;

import hxqc.mall.R;

/**
 * 违章代办订单详情；换证、年检订单详情沿用此页，只是支付类型不同
 */
public class IllegalOrderDetailFragment extends Fragment {
    private TextView plateText, statusText, typeText, amountText, timeText, itemsText;
    private Button payButton, cancelButton;
    private IllegalOrderDetail order;

    /**
     * Subclasses override this; the value becomes the "type" extra of the payment page.
     */
    protected int payType() {
        return AroundServicePayLauncher.TYPE_ILLEGAL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_around_order_detail, container, false);
        plateText = (TextView) view.findViewById(R.id.order_detail_plate);
        statusText = (TextView) view.findViewById(R.id.order_detail_status);
        typeText = (TextView) view.findViewById(R.id.order_detail_type);
        amountText = (TextView) view.findViewById(R.id.order_detail_amount);
        timeText = (TextView) view.findViewById(R.id.order_detail_time);
        itemsText = (TextView) view.findViewById(R.id.order_detail_items);
        payButton = (Button) view.findViewById(R.id.order_detail_pay);
        cancelButton = (Button) view.findViewById(R.id.order_detail_cancel);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exemption "-1" means no inspection exemption; amount and orderID come from the
                // last order passed to show.
                AroundServicePayLauncher.launchPay(getActivity(), order.amount, order.orderID, payType(), "-1");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundServiceRouter.toCancelOrder(getActivity(), order.orderID);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the id and requesting again on every resume refreshes the page after the user
        // returns from payment or cancellation.
        String orderID = getActivity().getIntent().getStringExtra("orderID");
        IllegalQueryClient.getInstance().requestOrderDetail(getActivity(), orderID, new Callbacks.ResultCallback<IllegalOrderDetail>() {
            @Override
            public void onSuccess(IllegalOrderDetail response) {
                // The reply can arrive after the view is destroyed, and the getView check skips
                // filling views that no longer exist.
                if (getView() != null) show(response);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    private void show(IllegalOrderDetail detail) {
        order = detail;
        plateText.setText(detail.plateNumber);
        statusText.setText(detail.orderStatusText);
        statusText.setTextColor(detail.getStatusColor(getActivity()));
        // When autoVariety is present it is appended in full-width brackets, e.g. serviceType X
        // with autoVariety Y shows 服务类型：X（Y）; when it is null only the type shows.
        typeText.setText("服务类型：" + detail.serviceType + (detail.autoVariety == null ? "" : "（" + detail.autoVariety + "）"));
        amountText.setText("支付金额：" + PriceFormatter.formatPrice(detail.amount, true));
        timeText.setText("下单时间：" + detail.createTime);
        StringBuilder items = new StringBuilder();
        if (detail.illegals != null) {
            for (IllegalQueryResultInfo info : detail.illegals) {
                // Each violation gets one line of date, area and act separated by spaces and ended
                // by a newline.
                items.append(info.date).append(' ').append(info.area).append(' ').append(info.act).append('\n');
            }
        }
        if (detail.cancelReason != null) items.append("取消原因：").append(detail.cancelReason);
        // trim drops the newline after the last violation, so two violations give "line1\nline2"
        // with no blank last line.
        itemsText.setText(items.toString().trim());
        // Only orderStatus "0" shows both buttons; any other value, including null, hides them.
        boolean unpaid = "0".equals(detail.orderStatus);
        payButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
    }
}
