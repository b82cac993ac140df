/*
 * Fills the shared order-detail screen for a repair booking from a parsed RepairBean: shop name,
 * order, service type and appointment lines. The item list is left without an adapter, and a parse
 * failure returns null so the base class skips its status updates.
 */
package com.ixroro.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.order.model.RepairBean;
import com.ixroro.util.JsonUtil;

/**
 * 预约维修订单详情
 */
@Route(path = "/OrderDetail/Repair")
public class RepairOrderDetailsActivity extends BaseOrderDetailActivity {

    @Override
    protected BaseOrderStatus showDetail(String content) {
        RepairBean order = JsonUtil.fromJson(content, RepairBean.class);
        if (order == null) return null;
        shopView.setText(order.shopName);
        infoView.setText(line("订单号", order.orderID) + line("服务类型", order.serviceType)
                + line("预约时间", order.apppintmentDate));
        return order;
    }
}
