/*
 * Binds a shop-promotion order row: shop title, optional captcha, thumbnail, promotion title and
 * period, the status and refund labels, and a payment area. bind fills the content and the detail
 * and shop click handlers, then updateStatus chooses the status label and whether the payment area
 * shows. That choice depends on orderStatusCode and, for code 0, on comparing the promotion end
 * with the server time. All data comes from bean.shopPormotion and its promotion, which must both
 * be non-null.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.mall.thirdshop.model.ThirdOrderModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.order.model.OrderListBean;

import hxqc.mall.R;

/**
 * 描述: online4s
 */
public class Online4sViewHolder extends RecyclerView.ViewHolder {
    Context context;
    View dividerLine;
    TextView shopAddress;
    TextView status;
    TextView refundStatus;
    ImageView image;
    TextView name;
    TextView time;
    LinearLayout detailLayout;
    Button button;
    LinearLayout bottomLayout;
    TextView captcha;

    public Online4sViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        shopAddress = (TextView) convertView.findViewById(R.id.myorder_online4s_shopaddress);
        dividerLine = convertView.findViewById(R.id.myorder_online4s_divider_line);
        status = (TextView) convertView.findViewById(R.id.myorder_online4s_status);
        refundStatus = (TextView) convertView.findViewById(R.id.myorder_online4s_refundStatus);
        image = (ImageView) convertView.findViewById(R.id.myorder_online4s_image);
        name = (TextView) convertView.findViewById(R.id.myorder_online4s_name);
        time = (TextView) convertView.findViewById(R.id.myorder_online4s_time);
        detailLayout = (LinearLayout) convertView.findViewById(R.id.myorder_online4s_detail);
        button = (Button) convertView.findViewById(R.id.myorder_online4s_button);
        bottomLayout = (LinearLayout) convertView.findViewById(R.id.myorder_online4s_bottom);
        captcha = (TextView) convertView.findViewById(R.id.myorder_online4s_captcha);
    }

    public static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_online4s, parent, false);
    }

    protected void bind(final int position, final OrderListBean bean) {
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        shopAddress.setText(bean.shopPormotion.promotion.shopTitle);
        // The captcha row is hidden when the code is empty, so a recycled row never shows the
        // previous order's code.
        if (!TextUtils.isEmpty(bean.shopPormotion.captcha)) {
            captcha.setVisibility(View.VISIBLE);
            captcha.setText("" + bean.shopPormotion.captcha);
        } else {
            captcha.setVisibility(View.GONE);
        }
        updateStatus(this, bean.shopPormotion);
        // The drawable is cleared when there is no thumb; without this a recycled row would keep
        // the previous order's image.
        if (!TextUtils.isEmpty(bean.shopPormotion.promotion.thumb)) {
            ImageLoader.loadImage(context, image, bean.shopPormotion.promotion.thumb);
        } else {
            image.setImageDrawable(null);
        }
        name.setText(bean.shopPormotion.promotion.title);
        // Start and end dates are put in as received, with no parsing or reformatting.
        time.setText(String.format("活动时间：%s 至 %s", bean.shopPormotion.promotion.startDate, bean.shopPormotion.promotion.endDate));
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toOrderDetail(context, bean.shopPormotion.orderID);
            }
        });
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopHome(context, bean.shopPormotion.shopID);
            }
        });
    }

    /**
     * Starts with the status, bottom area and refund label all hidden, so each branch below only
     * has to turn on what it needs.
     */
    public void updateStatus(Online4sViewHolder holder, final ThirdOrderModel model) {
        holder.status.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.refundStatus.setVisibility(View.GONE);
        // The refund label shows only when both refund fields are non-empty and refundStatus is
        // not "10"; its colour is looked up from the refund text itself.
        if (!TextUtils.isEmpty(model.refundStatus) && !TextUtils.isEmpty(model.refundStatusText) && !model.refundStatus.equals("10")) {
            holder.refundStatus.setVisibility(View.VISIBLE);
            holder.refundStatus.setText(model.refundStatusText);
            holder.refundStatus.setTextColor(BaseOrderStatus.getStatusColor(context, model.refundStatusText));
        }
        // Code 0 is decided by dates, 10 and 20 share one branch, -40 has its own, and any other
        // code shows model.orderStatus text as it is.
        if (model.orderStatusCode == 0) {
            // promotion ended or closed: no payment possible
            if (PriceFormatter.parseDate(model.promotion.getEndDateByTime(), "yyyy-MM-dd HH:mm:ss") < PriceFormatter.parseDate(model.promotion.serverTime, "yyyy-MM-dd HH:mm:ss") || "30".equals(model.promotion.status)) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("");
            } else {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("");
                holder.bottomLayout.setVisibility(View.VISIBLE);
                // The pay listener is attached only in this branch, together with making
                // bottomLayout visible.
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopNavigator.toPay(model.subscription, model.orderID, model.shopTel, context);
                    }
                });
            }
        } else if (model.orderStatusCode == 10 || model.orderStatusCode == 20) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("");
        } else if (model.orderStatusCode == -40) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("");
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(model.orderStatus);
        }
        // The colour is derived from the label's final text, so it must run after whichever branch
        // set that text.
        holder.status.setTextColor(BaseOrderStatus.getStatusColor(context, holder.status.getText().toString()));
    }

}
