/*
 * Model for a special-price car order. It serves the order screens through BaseOrderStatus and
 * supplies SeckillCarHead's item getters. The getters return fields directly, except that null
 * color and interior arrays come back empty so callers can loop without null checks.
 */
package com.ixroro.order.model;

import android.content.Context;

import com.ixroro.mall.order.model.BaseOrderStatus;

/**
 * 特价车/秒杀订单：orderStatus 为状态文字，orderStatusCode 为状态码
 */
public class ShopSeckillAutoBean extends BaseOrderStatus implements SeckillCarHead {
    public String orderID;
    public String orderStatusCode;
    public String subscription;
    public String captcha;
    public String shopID;
    public String shopTitle;
    public String shopTel;
    public String orderCreateTime;
    public String paymentIDText;
    public String itemName;
    public String itemThumb;
    public String itemCount;
    public String itemPrice;
    public String[] itemColor;
    public String[] itemInterior;

    @Override
    public int getStatusColor(Context context) {
        // Reads orderStatus at call time, so it sees the status code only after
        // SeckillOrderDetailActivity has copied orderStatusCode into it.
        return BaseOrderStatus.getStatusColor(context, orderStatus);
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public String getItemThumb() {
        return itemThumb;
    }

    @Override
    public String getItemCount() {
        return itemCount;
    }

    @Override
    public String[] getItemColor() {
        return itemColor == null ? new String[0] : itemColor;
    }

    @Override
    public String[] getItemInterior() {
        return itemInterior == null ? new String[0] : itemInterior;
    }

    @Override
    public String getItemPrice() {
        return itemPrice;
    }
}
