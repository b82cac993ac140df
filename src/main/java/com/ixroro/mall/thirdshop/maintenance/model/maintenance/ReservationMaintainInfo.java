/*
 * A shop's bookable slots, plus the id of the shop they were queried for.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

import com.ixroro.mall.thirdshop.maintenance.model.ApppintmentDateNew;

import java.util.ArrayList;

/**
 * 门店可预约时段
 */
public class ReservationMaintainInfo {
    public ArrayList<ApppintmentDateNew> apppintmentDateNew;
    /** 查询时段的门店（客户端填入） */
    public String bookingClickShopID;
}
