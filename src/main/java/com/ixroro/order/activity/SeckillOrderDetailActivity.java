/*
 * Fills the shared order-detail screen for a special-price car order from ShopSeckillAutoBean,
 * showing the shop title, itemName, itemPrice, subscription, captcha and creation time.
 */
package com.ixroro.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.order.model.ShopSeckillAutoBean;
import com.ixroro.util.JsonUtil;

/**
 * 特价车/秒杀订单详情
 */
@Route(path = "/OrderDetail/SeckillCar")
public class SeckillOrderDetailActivity extends BaseOrderDetailActivity {

    @Override
    protected BaseOrderStatus showDetail(String content) {
        ShopSeckillAutoBean order = JsonUtil.fromJson(content, ShopSeckillAutoBean.class);
        if (order == null) return null;
        // 列表里 orderStatus 是状态文字、orderStatusCode 是状态码
        order.orderStatusText = order.orderStatus;
        // Must run after the text copy above, or the text would be lost; afterwards orderStatus
        // holds the code that the base class compares with "0" and that getStatusColor reads.
        order.orderStatus = order.orderStatusCode;
        shopView.setText(order.shopTitle);
        infoView.setText(line("订单号", order.orderID) + line("车型", order.itemName)
                + line("车价", PriceFormatter.formatPrice(order.itemPrice, true))
                + line("订金", PriceFormatter.formatPrice(order.subscription, true))
                + line("验证码", order.captcha) + line("下单时间", order.orderCreateTime));
        return order;
    }
}
