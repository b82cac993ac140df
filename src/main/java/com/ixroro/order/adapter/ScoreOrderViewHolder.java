/*
 * Binds a points-store order row. bind reads bean.scoreGoods and, only when it is present, fills
 * the shop title, status, image, name and price and wires the shop, detail and pay clicks.
 * updateStatus shows the pay button only for orderStatus "0". The pay click first fetches the
 * order detail through PointStoreApi and, on success, opens the point payment route with the order
 * id, cash amount and goods type in a Bundle.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.model.ScoreOrderDetailBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.order.model.OrderListBean;
import com.ixroro.order.model.ScoreGoodsOrderBean;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

/**
 * 描述: 积分订单
 */

public class ScoreOrderViewHolder extends RecyclerView.ViewHolder {

    Context context;
    View dividerLine;
    View header;
    TextView shopTitle;
    TextView orderState;
    TextView refundStatus;

    RelativeLayout contentLayout;
    ImageView thumbnail;
    TextView goodsName;
    TextView priceText;

    TextView payButton;


    public ScoreOrderViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        dividerLine = convertView.findViewById(R.id.myorder_seckill_divider_line);
        header = convertView.findViewById(R.id.order_list_header);
        shopTitle = (TextView) convertView.findViewById(R.id.order_list_shop_title);
        orderState = (TextView) convertView.findViewById(R.id.myorder_seckill_orderState);
        refundStatus = (TextView) convertView.findViewById(R.id.view_order_list_item_refundStatus);

        contentLayout = (RelativeLayout) convertView.findViewById(R.id.order_content);
        thumbnail = (ImageView) convertView.findViewById(R.id.item_order_list_score_image);
        goodsName = (TextView) convertView.findViewById(R.id.item_order_list_score_name);
        priceText = (TextView) convertView.findViewById(R.id.view_order_list_item_orderPrice);
        payButton = (TextView) convertView.findViewById(R.id.view_order_list_item_to_pay);
    }

    public static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.view_order_list_score, parent, false);
    }

    public void bind(final int position, final OrderListBean bean) {
        // Kept final so the click listeners created below can capture it.
        final ScoreGoodsOrderBean goods = bean.scoreGoods;
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        // With a null scoreGoods nothing below runs, so the text, listeners and pay-button
        // visibility from an order bound earlier stay on the recycled row.
        if (goods != null) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty shopID the header click does nothing.
                    if (!TextUtils.isEmpty(goods.shopID)) {
                        ShopNavigator.toShopHome(context, goods.shopID);
                    }
                }
            });
            shopTitle.setText(goods.shopTitle);
            updateStatus(this, goods);
            ImageLoader.loadImage(context, thumbnail, goods.thumbnails);
            goodsName.setText(goods.name);
            priceText.setText(goods.priceText);

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointNavigator.toOrderDetail(context, goods.orderID);
                }
            });
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // load the order detail first, then open the payment page
                    new PointStoreApi().getOrderDetail(goods.orderID, new ApiResponseHandler(context, true) {
                        @Override
                        public void onSuccess(String content) {
                            // Nothing opens if parsing yields null. key_data_money is added only
                            // when goodsInfo exists, so the bundle can lack it.
                            ScoreOrderDetailBean bean = JsonUtil.fromJson(content, ScoreOrderDetailBean.class);
                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("key_data_order_id", bean.orderID);
                                if (bean.goodsInfo != null) {
                                    bundle.putString("key_data_money", bean.goodsInfo.cash);
                                }
                                bundle.putString("point_goods_intent_key", bean.goodsType);
                                // mContext is resolved through the ApiResponseHandler subclass,
                                // not the holder's context field.
                                Router.open(mContext, bundle, "/PointStore/PointPayActivity");
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * The refund text is set on every call, but its visibility is never changed here. The
     * "0".equals form does not throw when orderStatus is null.
     */
    private void updateStatus(ScoreOrderViewHolder holder, ScoreGoodsOrderBean bean) {
        holder.orderState.setText(bean.orderStatusText);
        holder.orderState.setTextColor(bean.getStatusColor(context));
        holder.refundStatus.setText(bean.refundStatusText);
        if ("0".equals(bean.orderStatus)) {
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
    }
}
