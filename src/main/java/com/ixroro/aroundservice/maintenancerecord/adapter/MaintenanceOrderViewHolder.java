/*
 * Holds and fills one row of a maintenance-query order list in a RecyclerView. createView inflates
 * the row layout without attaching it, and the constructor caches the row's child views. bind
 * fills them for one position and order. Whether the pay button, refund label and report button
 * show depends on the order's status code and refund text. Each branch sets both VISIBLE and GONE
 * because holders are recycled across rows. A tap on the row opens that order's detail page.
 */
package com.ixroro.aroundservice.maintenancerecord.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.aroundservice.maintenancerecord.model.MaintenanceQueryOrderBean;
import com.ixroro.aroundservice.maintenancerecord.navigation.MaintenanceRouter;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.PriceFormatter;

import hxqc.mall.R;

public class MaintenanceOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used for the status and refund colors and for every navigation started from the click
     * handlers.
     */
    Context context;

    View divider;

    LinearLayout rootView;
    TextView vinText;
    TextView statusText;
    TextView amountText;
    Button payButton;
    Button reportButton;

    TextView refundStatusText;

    public MaintenanceOrderViewHolder(Context context, View view) {
        super(view);

        this.context = context;

        divider = view.findViewById(R.id.divider);

        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        vinText = (TextView) view.findViewById(R.id.car_vin);
        statusText = (TextView) view.findViewById(R.id.order_status);
        amountText = (TextView) view.findViewById(R.id.order_money);
        payButton = (Button) view.findViewById(R.id.to_pay_button);
        reportButton = (Button) view.findViewById(R.id.look_report);
        refundStatusText = (TextView) view.findViewById(R.id.refund_status);
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    public static View createView(Context context, ViewGroup root) {
        return LayoutInflater.from(context)
                .inflate(R.layout.item_my_order_maintenance_query, root, false);
    }

    public void bind(int position, final MaintenanceQueryOrderBean order) {

        // Only the first row hides its divider. Both branches are needed, since a recycled holder
        // may carry the other state.
        if (position == 0)
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);

        vinText.setText("VIN: " + order.VIN);
        statusText.setText(order.orderStatusText);
        statusText.setTextColor(order.getOrderStatusTextColor(context));

        // The raw amount string is formatted for display here, and the same unformatted string is
        // passed to the pay page.
        amountText.setText("支付金额：" + PriceFormatter.formatPrice(order.orderAmound, true));

        // The pay button shows only for status "0"; its listener captures this bind's order.
        if ("0".equals(order.orderStatus)) {
            payButton.setVisibility(View.VISIBLE);

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaintenanceRouter.openPayPage(order.orderAmound, order.orderID, context);
                }
            });
        } else {
            payButton.setVisibility(View.GONE);
        }

        // The refund label shows only when the bean returns non-empty refund text, colored by the
        // bean as well.
        if (!TextUtils.isEmpty(order.getRefundStatusText())) {
            refundStatusText.setText(order.getRefundStatusText());
            refundStatusText.setTextColor(order.getRefundStatusTextColor(context));
            refundStatusText.setVisibility(View.VISIBLE);
        } else {
            refundStatusText.setVisibility(View.GONE);
        }

        // Example: status "30" with no refund text shows the report button, while status "30" with
        // refund text shows the refund label but no report button.
        if (TextUtils.isEmpty(order.getRefundStatusText())
                && "30".equals(order.orderStatus)) {
            reportButton.setVisibility(View.VISIBLE);

            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Options for the report web page, including the order's share content.
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("toHome", false);
                    bundle.putBoolean("share", true);
                    bundle.putBoolean("forbidRefresh", true);
                    bundle.putBoolean("forbidProgressbar", true);
                    bundle.putBoolean("goBack", true);
                    bundle.putParcelable("share_content", order.share);
                    OrderListNavigator.toH5ActivityBundle(context, HXWebActivity.class, "报告详情", order.reportPath, bundle);
                }
            });
        } else {
            reportButton.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a tap always opens the order currently bound.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintenanceRouter.openOrderDetail(context, order.orderID);
            }
        });
    }
}
