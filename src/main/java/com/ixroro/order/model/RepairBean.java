/*
 * Repair order record with appointment date, service type, shop details and a numeric comment
 * flag.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

public class RepairBean extends BaseOrderStatus.RepairOrderStatus {

    public String apppintmentDate;
    public String orderID;
    public String serviceType;
    public String shopID;
    public String shopName;
    public String shopPhoto;
    public int hasComment = 0;

    /**
     * True only when hasComment is exactly 1; the default 0 and any other value give false.
     */
    public boolean getHasComment() {
        return hasComment == 1;
    }
}
