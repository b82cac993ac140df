/*
 * Fills the shared order-detail screen for a 4S-shop maintenance order. It parses the response
 * into MaintenanceOrderDetailBean, shows the shop name, info lines and maintenance items, and
 * returns the bean so the base class can apply its status.
 */
package com.ixroro.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.order.adapter.MaintenanceItemAdapter;
import com.ixroro.order.model.MaintenanceOrderDetailBean;
import com.ixroro.util.JsonUtil;

/**
 * 4S店保养订单详情
 */
@Route(path = "/OrderDetail/Maintain4SShop")
public class Maintain4SShopOrderDetailsActivity extends BaseOrderDetailActivity {

    @Override
    protected BaseOrderStatus showDetail(String content) {
        MaintenanceOrderDetailBean order = JsonUtil.fromJson(content, MaintenanceOrderDetailBean.class);
        if (order == null) return null;
        shopView.setText(order.shopName);
        // Both amounts go through PriceFormatter with the symbol flag on; other null or empty
        // fields drop out through line().
        infoView.setText(line("订单号", order.orderID) + line("车牌号", order.plateNumber)
                + line("预约时间", order.apppintmentDate) + line("下单时间", order.orderCreateTime)
                + line("订单金额", PriceFormatter.formatPrice(order.amount, true))
                + line("应付金额", PriceFormatter.formatPrice(order.amountPayable, true)));
        // The item adapter is set only when the response carries an item list.
        if (order.maintenanceItem != null) {
            itemList.setAdapter(new MaintenanceItemAdapter(order.maintenanceItem, this));
        }
        return order;
    }
}
