/*
 * One row of the order list. Each field holds one kind of sub-order, and readers tell the row's
 * kind by which field is non-null. shopPormotion and shopPormotionTemplate share the
 * ThirdOrderModel type. When parsed with Gson's default naming, a field is filled only from a key
 * spelled exactly like it.
 */
package com.ixroro.order.model;

import com.ixroro.aroundservice.maintenancerecord.model.MaintenanceQueryOrderBean;
import com.ixroro.mall.extendedwarranty.model.MemberActivity;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.obd.model.BuyOBDBean;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintainComboBean;
import com.ixroro.mall.thirdshop.model.ThirdOrderModel;

/**
 * 订单列表的一行：只有一种子订单不为空
 */
public class OrderListBean {
    public MaintenanceBean maintenance4SShop;
    public RepairBean repair;
    public ThirdOrderModel shopPormotion;
    public ThirdOrderModel shopPormotionTemplate;
    public WzServiceBean wzService;
    public ChangeLicenceBean changeLicence;
    public AnnualnspectionBean annualnspection;
    public ShopSeckillAutoBean shopSeckillAuto;
    public ScoreGoodsOrderBean scoreGoods;
    public MaintainComboBean groupMaintenance;
    public MaintenanceQueryOrderBean maintenanceRecord;
    public BuyOBDBean buyOBD;
    public QualityInsurance qualityInsurance;
    public MemberActivity memberActivity;
}
