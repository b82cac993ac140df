/*
 * Binds a promotion order row using fields and the updateStatus call inherited from
 * Online4sViewHolder. Every value is read from orderBean.shopPormotionTemplate and its promotion.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.order.model.OrderListBean;

public class PromotionOrderViewHolder extends Online4sViewHolder {


    public PromotionOrderViewHolder(View view, Context context) {
        super(view, context);

    }

    /**
     * shopPormotionTemplate and its promotion are dereferenced without checks, so both must be
     * non-null. The shop title comes from promotion, while the shop link uses the template's
     * shopID.
     */
    @Override
    protected void bind(int position, final OrderListBean orderBean) {
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        shopAddress.setText(orderBean.shopPormotionTemplate.promotion.shopTitle);
        if (!TextUtils.isEmpty(orderBean.shopPormotionTemplate.captcha)) {
            captcha.setVisibility(View.VISIBLE);
            captcha.setText("验证码：" + orderBean.shopPormotionTemplate.captcha);
        } else {
            captcha.setVisibility(View.GONE);
        }
        updateStatus(this, orderBean.shopPormotionTemplate);
        // Clearing the image when there is no thumbnail stops a recycled row from showing an
        // earlier picture.
        if (!TextUtils.isEmpty(orderBean.shopPormotionTemplate.promotion.thumb))
            ImageLoader.loadImage(context, image, orderBean.shopPormotionTemplate.promotion.thumb);
        else image.setImageDrawable(null);
        name.setText(orderBean.shopPormotionTemplate.promotion.title);
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopHome(context, orderBean.shopPormotionTemplate.shopID);
            }
        });
        time.setText(String.format("活动时间：%s 至 %s", orderBean.shopPormotionTemplate.promotion.startDate, orderBean.shopPormotionTemplate.promotion.endDate));
        // Opens the promotion-specific order detail, keyed by the template's orderID rather than
        // by anything in promotion.
        detailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShopNavigator.toPromotionOrderDetail(context, orderBean.shopPormotionTemplate.orderID);
            }
        });
    }
}
