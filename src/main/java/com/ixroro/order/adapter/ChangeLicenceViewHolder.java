/*
 * Renders a driving-licence renewal order as one row of the order list, with a tap on the detail
 * area opening the licence order detail screen and a pay button that starts payment. The adapter
 * inflates the row through createView and then calls bind per position; bind reads only the
 * changeLicence part of the list bean, which must be non-null. bindStatus resets the optional
 * views to hidden before deciding what to show, because the same holder is reused for different
 * orders.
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
import com.ixroro.order.model.ChangeLicenceBean;
import com.ixroro.order.model.OrderListBean;

import hxqc.mall.R;

public class ChangeLicenceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Hidden on the first row only; see bind.
     */
    View dividerLine;
    Context context;
    TextView statusView;
    TextView serviceTypeView;
    TextView priceView;
    TextView refundStatusView;
    LinearLayout detailLayout;
    Button payButton;


    public ChangeLicenceViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        dividerLine = view.findViewById(R.id.myorder_changeLicence_divider_line);
        statusView = (TextView) view.findViewById(R.id.myorder_changeLicence_status);
        serviceTypeView = (TextView) view.findViewById(R.id.myorder_changeLicence_server_type);
        priceView = (TextView) view.findViewById(R.id.myorder_changeLicence_pice);
        detailLayout = (LinearLayout) view.findViewById(R.id.myorder_changeLicence_detail);
        payButton = (Button) view.findViewById(R.id.myorder_changeLicence_button);
        refundStatusView = (TextView) view.findViewById(R.id.myorder_changeLicence_refundStatus);
    }

    /**
     * attachToRoot is false, so the returned view is not yet in the parent and the RecyclerView
     * attaches it itself.
     */
    public static View createView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_changelicences, group, false);
    }

    protected void bind(int position, final OrderListBean bean) {
        // Visibility is set in both branches because a holder that was at position 0 can later be
        // bound to another position.
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        bindStatus(this, bean.changeLicence);

        // Unlike the annual-inspection row, this row has no plate number; its service type is a
        // fixed label.
        serviceTypeView.setText(String.format("服务类型：%s", "驾驶证换证"));
        priceView.setText(String.format("支付金额：%s", PriceFormatter.formatPrice(bean.changeLicence.amount, true)));

        // A new listener is set on each bind, capturing the bean for this position, so taps always
        // target the order currently shown.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundServiceRouter.toOrderDetail(context, bean.changeLicence.orderID, "fragment_license_order_detail");
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount goes over as a concatenated string along with the order id, the fixed
                // code 15 and the literal "-1" in the slot where the annual-inspection row passes
                // its exemption value.
                AroundServicePayLauncher.launchPay(context, "" + bean.changeLicence.amount, bean.changeLicence.orderID, 15, "-1");
            }
        });
    }


    /**
     * Always called with this as the holder.
     */
    private void bindStatus(ChangeLicenceViewHolder holder, ChangeLicenceBean bean) {
        holder.statusView.setText(bean.orderStatusText);
        holder.statusView.setTextColor(bean.getStatusColor(context));
        // Hide first, then reveal: without this reset, a recycled row could keep a refund line or
        // pay button from the order it last showed.
        holder.refundStatusView.setVisibility(View.GONE);
        holder.priceView.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        // Both refund fields must be non-null for the refund line to show.
        if (bean.refundStatus != null && bean.refundStatusText != null) {
            holder.refundStatusView.setVisibility(View.VISIBLE);
            holder.refundStatusView.setText(bean.refundStatusText);
            holder.refundStatusView.setTextColor(bean.getRefundStatusColor(context));
        }
        // orderStatus must be non-null. Status "10" leaves the price hidden, "20" shows the price
        // and the pay button, and any other status shows only the price.
        if (!bean.orderStatus.equals("10")) {
            holder.priceView.setVisibility(View.VISIBLE);
        }
        if (bean.orderStatus.equals("20")) {
            holder.payButton.setVisibility(View.VISIBLE);
        }
    }

}
