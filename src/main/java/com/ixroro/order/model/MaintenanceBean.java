/*
 * List-row form of a 4S-shop maintenance order; its items reuse the detail bean's MaintenanceItem
 * type.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

import java.util.ArrayList;

/**
 * 订单列表中的4S店保养订单
 */
public class MaintenanceBean extends BaseOrderStatus {
    public String orderID;
    public String shopID;
    public String shopName;
    public String shopPhoto;
    public String amountPayable;
    public ArrayList<MaintenanceOrderDetailBean.MaintenanceItem> maintenanceItem;
    /** 1 已评价 */
    public int hasComment = 0;

    /**
     * Only the value 1 counts as commented; 0 and any other value give false.
     */
    public boolean getHasComment() {
        return hasComment == 1;
    }
}
