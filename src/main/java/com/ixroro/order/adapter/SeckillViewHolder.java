/*
 * Binds a special-price or flash-sale car order row: shop title, status, refund label, formatted
 * price, a SpecialCarOrderHead header and a pay button. bind fills the views, passes the order and
 * its captcha to SpecialCarOrderHead.bind, and attaches the shop, pay and detail clicks.
 * updateStatus, run before the price is set, hides the pay button and refund label and then
 * reveals them from orderStatusCode and refundStatus. All data comes from bean.shopSeckillAuto,
 * which must be non-null.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.order.model.OrderListBean;
import com.ixroro.order.model.ShopSeckillAutoBean;
import com.ixroro.order.view.SpecialCarOrderHead;

import hxqc.mall.R;

/**
 * 描述: 特价车和秒杀
 */
public class SeckillViewHolder extends RecyclerView.ViewHolder {
    Context context;
    View dividerLine;
    TextView orderState;
    TextView shopAddress;
    TextView orderPrice;
    /**
     * The custom header renders the order summary itself; this holder only passes data and a click
     * listener to it.
     */
    SpecialCarOrderHead description;
    Button button;
    TextView refundStatus;

    public SeckillViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        dividerLine = convertView.findViewById(R.id.myorder_seckill_divider_line);
        orderState = (TextView) convertView.findViewById(R.id.myorder_seckill_orderState);
        shopAddress = (TextView) convertView.findViewById(R.id.myorder_seckill_shopaddress);
        orderPrice = (TextView) convertView.findViewById(R.id.myorder_seckill_orderPrice);
        description = (SpecialCarOrderHead) convertView.findViewById(R.id.myorder_seckill_description);
        button = (Button) convertView.findViewById(R.id.myorder_seckill_but);
        refundStatus = (TextView) convertView.findViewById(R.id.myorder_seckill_refundStatusText);
    }

    public static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_seckill, parent, false);
    }

    protected void bind(final int position, final OrderListBean bean) {
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        shopAddress.setText(bean.shopSeckillAuto.shopTitle);
        updateStatus(this, bean.shopSeckillAuto);
        // The price shown is formatted from subscription, the same value the pay button hands to
        // ShopNavigator.toPay.
        orderPrice.setText(String.format("", PriceFormatter.formatPrice(bean.shopSeckillAuto.subscription, true)));
        description.bind(context, bean.shopSeckillAuto, bean.shopSeckillAuto.captcha);
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopHome(context, bean.shopSeckillAuto.shopID);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toPay(bean.shopSeckillAuto.subscription, bean.shopSeckillAuto.orderID, bean.shopSeckillAuto.shopTel, context);
            }
        });
        // A click on the header opens the order detail, while a click on the shop title opens the
        // shop home.
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.toSeckillOrderDetail(context, bean.shopSeckillAuto.orderID);
            }
        });
    }


    /**
     * orderStatusCode is a String here and compared with equals, so it must be non-null. The
     * refund label needs code "10", a non-empty refundStatus and a refundStatus other than "10";
     * for example, code "10" with refundStatus "10" keeps it hidden.
     */
    private void updateStatus(final SeckillViewHolder holder, final ShopSeckillAutoBean bean) {
        holder.orderState.setText(bean.orderStatus);
        holder.orderState.setTextColor(bean.getStatusColor(context));
        holder.refundStatus.setVisibility(View.GONE);
        holder.button.setVisibility(View.GONE);
        if (bean.orderStatusCode.equals("0")) {//待付款
            holder.button.setVisibility(View.VISIBLE);
        }
        if (bean.orderStatusCode.equals("10") && !TextUtils.isEmpty(bean.refundStatus) && !bean.refundStatus.equals("10")) {
            holder.refundStatus.setVisibility(View.VISIBLE);
            holder.refundStatus.setText(bean.refundStatusText);
            holder.refundStatus.setTextColor(bean.getRefundStatusColor(context));
        }
    }


}
