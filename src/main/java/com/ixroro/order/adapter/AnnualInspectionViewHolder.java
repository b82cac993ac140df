/*
 * Shows one annual-inspection order as a row in the order list and wires two taps on it: the
 * detail area opens the order detail screen and the pay button starts payment. The owning adapter
 * inflates the row with createView and builds the holder once, then calls bind for each position
 * shown. bind reads only the annualnspection part of the list bean, so that part must be non-null.
 * bindStatus hides every optional view first and then reveals some from the order and refund
 * status, so a reused holder never keeps the visibility of an earlier order.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.aroundservice.util.AroundServicePayLauncher;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.order.model.AnnualnspectionBean;
import com.ixroro.order.model.OrderListBean;
import com.ixroro.util.Logger;

import hxqc.mall.R;

public class AnnualInspectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for status colours and as the starting context of the detail and payment launches.
     */
    Context context;
    TextView statusView;
    TextView carNumView;
    TextView serviceTypeView;
    TextView priceView;
    LinearLayout detailLayout;
    Button payButton;
    TextView refundStatusView;
    View dividerLine;


    public AnnualInspectionViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        dividerLine = view.findViewById(R.id.myorder_annualnspection_divider_line);
        statusView = (TextView) view.findViewById(R.id.myorder_annualnspection_status);
        carNumView = (TextView) view.findViewById(R.id.myorder_annualnspection_carNum);
        serviceTypeView = (TextView) view.findViewById(R.id.myorder_annualnspection_server_type);
        priceView = (TextView) view.findViewById(R.id.myorder_annualnspection_pice);
        detailLayout = (LinearLayout) view.findViewById(R.id.myorder_annualnspection_detail);
        payButton = (Button) view.findViewById(R.id.myorder_annualnspection_button);
        refundStatusView = (TextView) view.findViewById(R.id.myorder_annualnspection_refundStatus);
    }

    /**
     * Inflated with attachToRoot false so the RecyclerView adds the row itself; the parent only
     * supplies layout params.
     */
    public static View createView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_annualnspection, group, false);
    }

    protected void bind(int position, final OrderListBean bean) {
        // The first row has no divider above it and every other row shows one; both branches set
        // visibility because holders move between positions.
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        bindStatus(this, bean.annualnspection);
        carNumView.setText(bean.annualnspection.plateNumber);
        // The service type is a fixed label, not a value read from the bean.
        serviceTypeView.setText(String.format("服务类型：%s", "车辆年检"));
        priceView.setText(String.format("支付金额：%s", PriceFormatter.formatPrice(bean.annualnspection.amount, true)));

        // Listeners are replaced on every bind and capture the bean passed in, so a tap acts on
        // the order currently shown rather than one bound earlier.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundServiceRouter.toOrderDetail(context, bean.annualnspection.orderID, "fragment_vehicles_order_detail");
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("Log.J", "exemption: " + bean.annualnspection.exemption);
                // The amount becomes a string by concatenation and is sent with the order id, the
                // fixed code 16 and the bean's exemption value, all passed on unchanged.
                AroundServicePayLauncher.launchPay(context, "" + bean.annualnspection.amount, bean.annualnspection.orderID, 16, bean.annualnspection.exemption);
            }
        });
    }

    /**
     * Takes the holder as a parameter, though bind only ever passes this.
     */
    private void bindStatus(AnnualInspectionViewHolder holder, AnnualnspectionBean bean) {
        holder.statusView.setText(bean.orderStatusText);
        holder.statusView.setTextColor(bean.getStatusColor(context));
        // All three optional views start hidden, and only the checks below make them visible
        // again.
        holder.refundStatusView.setVisibility(View.GONE);
        holder.priceView.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        // The refund line appears only when both the refund status and its text are non-null; if
        // either is null it stays hidden from the reset above.
        if (bean.refundStatus != null && bean.refundStatusText != null) {
            holder.refundStatusView.setVisibility(View.VISIBLE);
            holder.refundStatusView.setText(bean.refundStatusText);
            holder.refundStatusView.setTextColor(bean.getRefundStatusColor(context));
        }
        // orderStatus must be non-null because equals is called on it. Tracing the checks: status
        // "10" hides the price, "20" shows the price and the pay button, and any other value shows
        // only the price.
        if (!bean.orderStatus.equals("10")) {
            holder.priceView.setVisibility(View.VISIBLE);
        }
        if (bean.orderStatus.equals("20")) {
            holder.payButton.setVisibility(View.VISIBLE);
        }
    }
}
