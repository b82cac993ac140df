/*
 * Binds a wzService order row with a plate number, a fixed service-type label, the formatted paid
 * amount, status, refund status, a detail link and a pay button. bind fills the text and click
 * handlers and leaves every visibility decision to bindStatus. bindStatus hides the price, refund
 * status and button before showing them according to the order and refund fields.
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
import com.ixroro.order.model.OrderListBean;
import com.ixroro.order.model.WzServiceBean;

import hxqc.mall.R;

public class WzServiceOrderViewHolder extends RecyclerView.ViewHolder {
    View dividerLine;
    TextView status;
    TextView carNumber;
    TextView serverType;
    TextView price;
    LinearLayout detail;
    Button button;
    TextView refundStatus;
    Context context;
    public WzServiceOrderViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        dividerLine = view.findViewById(R.id.myorder_wzService_divider_line);
        status = (TextView) view.findViewById(R.id.myorder_wzService_status);
        carNumber = (TextView) view.findViewById(R.id.myorder_wzService_carNum);
        serverType = (TextView) view.findViewById(R.id.myorder_wzService_server_type);
        price = (TextView) view.findViewById(R.id.myorder_wzService_pice);
        detail = (LinearLayout) view.findViewById(R.id.myorder_wzService_detail);
        button = (Button) view.findViewById(R.id.myorder_wzService_button);
        refundStatus = (TextView) view.findViewById(R.id.myorder_wzService_refundStatus);
    }

    public static View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_wzservice, parent, false);
    }

    protected void bind(int position, final OrderListBean orderBean) {
        // Only the first row hides its divider, so no line sits above the top of the list.
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        bindStatus(this, orderBean.wzService);
        carNumber.setText(orderBean.wzService.plateNumber);
        serverType.setText(String.format("服务类型：%s", "违章查询"));
        // The price text is always written, but bindStatus has already decided whether it is
        // visible. The order of the two calls does not matter, because one sets visibility and the
        // other sets text.
        price.setText(String.format("支付金额：%s", PriceFormatter.formatPrice(orderBean.wzService.amount, true)));
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundServiceRouter.toOrderDetail(context, orderBean.wzService.orderID, "fragment_illegal_order_detail");
            }
        });
        // The listener is attached on every bind, but the button is visible only when orderStatus
        // is "20". Only those rows can start payment with this order's amount and ID.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundServicePayLauncher.launchPay(context, orderBean.wzService.amount,orderBean.wzService.orderID,6, "-1");
            }
        });
    }
    /**
     * Status text and color are always set. Refund status appears whenever both refund fields are
     * non-null, so an empty refundStatusText would still show an empty label.
     */
    private void bindStatus(WzServiceOrderViewHolder holder, WzServiceBean bean){
        holder.status.setText(bean.orderStatusText);
        holder.status.setTextColor(bean.getStatusColor(context));
        holder.refundStatus.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.button.setVisibility(View.GONE);
        if(bean.refundStatus != null&&bean.refundStatusText != null){
            holder.refundStatus.setVisibility(View.VISIBLE);
            holder.refundStatus.setText(bean.refundStatusText);
            holder.refundStatus.setTextColor(bean.getRefundStatusColor(context));
        }
        // orderStatus is dereferenced directly and must not be null. Status "10" hides the price,
        // "20" shows both price and button, and any other value shows the price only.
        if(!bean.orderStatus.equals("10")){
            holder.price.setVisibility(View.VISIBLE);
        }
        if(bean.orderStatus.equals("20")){
            holder.button.setVisibility(View.VISIBLE);
        }
    }
}
