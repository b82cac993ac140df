/*
 * Feeds the order-history RecyclerView, in which each OrderListBean carries exactly one non-null
 * sub-order among many optional fields. getItemViewType maps the first non-null field to a fixed
 * int code. onCreateViewHolder uses that code to pick which holder class and layout to build, and
 * onBindViewHolder recomputes the same code to cast the holder and bind it. Some holders receive
 * the whole list bean and read their own field, while others receive only the matching sub-bean.
 * The view type codes, the getItemViewType chain and both dispatchers must be kept in step when a
 * new order kind is added.
 */
package com.ixroro.order.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.aroundservice.maintenancerecord.adapter.MaintenanceOrderViewHolder;
import com.ixroro.mall.extendedwarranty.adapter.QualityInsurancePresenter;
import com.ixroro.mall.obd.adapter.BuyOBDViewHolder;
import com.ixroro.mall.thirdshop.maintainpackage.a.MaintainComboViewHolder;
import com.ixroro.mall.usedcar.databinding.ItemOrderListExtendedWarrantyBinding;
import com.ixroro.order.model.OrderListBean;

import hxqc.mall.R;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every holder as its context, and to the combo holder again on each bind.
     */
    Activity activity;
    /**
     * These codes are compile-time constants because they are final and set from literals, which
     * is what lets them serve as case labels in onBindViewHolder.
     */
    private final int maintenance4SShopType = 10;
    private final int repairType = 40;
    private final int shopPromotionType = 50;
    private final int shopPromotionTemplateType = 55;
    private final int wzServiceType = 60;
    private final int changeLicenceType = 70;
    private final int annualInspectionType = 80;
    private final int seckillType = 90;
    private final int scoreGoodsType = 100;
    //组合保养
    private final int groupMaintenanceType = 110;
    private final int maintenanceRecordType = 120;
    private final int buyObdType = 130;
    private final int qualityInsuranceType = 140;
    private final int memberActivityType = 150;
    /**
     * Held by reference; the adapter never copies or changes it, so the owner must call the notify
     * methods after editing it.
     */
    private ArrayList<OrderListBean> orders;

    public OrderListAdapter(ArrayList<OrderListBean> orders, Activity activity) {
        this.orders = orders;
        this.activity = activity;
    }

    /**
     * Checks the bean fields in a fixed order and returns the first match, so if a bean ever had
     * two fields set, the earlier check decides, e.g. maintenance4SShop before repair.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        OrderListBean orderListBean = orders.get(position);
        if (orderListBean.maintenance4SShop != null) {
            type = maintenance4SShopType;
        } else if (orderListBean.repair != null) {
            type = repairType;
        } else if (orderListBean.shopPormotion != null) {
            type = shopPromotionType;
        } else if (orderListBean.shopPormotionTemplate != null) {
            type = shopPromotionTemplateType;
        } else if (orderListBean.wzService != null) {
            type = wzServiceType;
        } else if (orderListBean.changeLicence != null) {
            type = changeLicenceType;
        } else if (orderListBean.annualnspection != null) {
            type = annualInspectionType;
        } else if (orderListBean.shopSeckillAuto != null) {
            type = seckillType;
        } else if (orderListBean.scoreGoods != null) {
            type = scoreGoodsType;
        } else if (orderListBean.groupMaintenance != null) {
            type = groupMaintenanceType;
        } else if (orderListBean.maintenanceRecord != null) {
            type = maintenanceRecordType;
        } else if (orderListBean.buyOBD != null) {
            type = buyObdType;
        } else if (orderListBean.qualityInsurance != null) {
            type = qualityInsuranceType;
        } else if (orderListBean.memberActivity != null){
            type = memberActivityType;
        } else {
            // A bean with none of the checked fields gets -99, which matches no branch in
            // onCreateViewHolder, so that method then returns null.
            type = -99;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each branch pairs a holder's own inflate method with its constructor; the static method
        // names and the argument order differ between holder classes, e.g.
        // MaintenanceOrderViewHolder takes the activity first.
        if (viewType == maintenance4SShopType) {
            View viewItem = MaintenanceViewHolder.inflate(activity, parent);
            viewHolder = new MaintenanceViewHolder(viewItem, activity);
        }
        else if (viewType == repairType) {
            View viewItem = BookingCarViewHolder.inflate(activity, parent);
            viewHolder = new BookingCarViewHolder(viewItem, activity);
        }
        else if (viewType == shopPromotionType) {
            View viewItem = Online4sViewHolder.inflate(activity, parent);
            viewHolder = new Online4sViewHolder(viewItem, activity);
        } else if (viewType == shopPromotionTemplateType) {
            View viewItem = PromotionOrderViewHolder.inflate(activity, parent);
            viewHolder = new PromotionOrderViewHolder(viewItem, activity);
        } else if (viewType == wzServiceType) {
            View viewItem = WzServiceOrderViewHolder.createView(activity, parent);
            viewHolder = new WzServiceOrderViewHolder(viewItem, activity);
        } else if (viewType == changeLicenceType) {
            View viewItem = ChangeLicenceViewHolder.createView(activity, parent);
            viewHolder = new ChangeLicenceViewHolder(viewItem, activity);
        } else if (viewType == annualInspectionType) {
            View viewItem = AnnualInspectionViewHolder.createView(activity, parent);
            viewHolder = new AnnualInspectionViewHolder(viewItem, activity);
        } else if (viewType == seckillType) {
            View viewItem = SeckillViewHolder.inflate(activity, parent);
            viewHolder = new SeckillViewHolder(viewItem, activity);
        } else if (viewType == scoreGoodsType) {
            View viewItem = ScoreOrderViewHolder.inflate(activity, parent);
            viewHolder = new ScoreOrderViewHolder(viewItem, activity);
        } else if (viewType == groupMaintenanceType) {
            View viewItem = MaintainComboViewHolder.inflateView(activity, parent);
            viewHolder = new MaintainComboViewHolder(viewItem, activity);
        } else if (viewType == maintenanceRecordType) {
            View viewItem = MaintenanceOrderViewHolder.createView(activity, parent);
            viewHolder = new MaintenanceOrderViewHolder(activity, viewItem);
        } else if (viewType == buyObdType) {
            View viewItem = BuyOBDViewHolder.inflateView(activity, parent);
            viewHolder = new BuyOBDViewHolder(activity, viewItem);
        } else if (viewType == qualityInsuranceType) {
            // The extended-warranty row is the only one built through data binding: the view is
            // inflated here and bound with DataBindingUtil, and the generated binding is handed to
            // the presenter, which acts as the holder.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_list_extended_warranty, parent, false);
            ItemOrderListExtendedWarrantyBinding binding = DataBindingUtil.bind(view);
            viewHolder = new QualityInsurancePresenter(binding, activity);
        } else if (viewType == memberActivityType) {
            View viewItem = MemberOrderViewHolder.createView(activity, parent);
            viewHolder = new MemberOrderViewHolder(viewItem, activity);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the bean instead of read from the holder, so the cast below
        // holds only while the bean at this position still has the same kind as when its holder
        // was created.
        int type = getItemViewType(position);
        OrderListBean orderListBean = orders.get(position);
        switch (type) {
            case maintenance4SShopType:
                ((MaintenanceViewHolder) holder).bind(position, orderListBean);
                break;
            case repairType:
                ((BookingCarViewHolder) holder).bind(position, orderListBean);
                break;
            case shopPromotionType:
                ((Online4sViewHolder) holder).bind(position, orderListBean);
                break;
            case shopPromotionTemplateType:
                ((PromotionOrderViewHolder) holder).bind(position, orderListBean);
                break;
            case wzServiceType:
                ((WzServiceOrderViewHolder) holder).bind(position, orderListBean);
                break;
            case changeLicenceType:
                ((ChangeLicenceViewHolder) holder).bind(position, orderListBean);
                break;
            case annualInspectionType:
                ((AnnualInspectionViewHolder) holder).bind(position, orderListBean);
                break;
            case seckillType:
                ((SeckillViewHolder) holder).bind(position, orderListBean);
                break;
            case scoreGoodsType:
                ((ScoreOrderViewHolder) holder).bind(position, orderListBean);
                break;
            // From here on, each holder is given only the sub-bean of its own order kind; the
            // combo holder also receives the activity on every bind.
            case groupMaintenanceType:
                ((MaintainComboViewHolder) holder).bind(activity, position, orderListBean.groupMaintenance);
                break;
            case maintenanceRecordType:
                ((MaintenanceOrderViewHolder) holder).bind(position, orderListBean.maintenanceRecord);
                break;
            case buyObdType:
                ((BuyOBDViewHolder) holder).bind(position, orderListBean.buyOBD);
                break;
            // The warranty presenter binds through bindOrder rather than bind.
            case qualityInsuranceType:
                ((QualityInsurancePresenter) holder).bindOrder(position, orderListBean.qualityInsurance);
                break;
            case memberActivityType:
                ((MemberOrderViewHolder) holder).bind(position, orderListBean.memberActivity);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sizes the list from the same ArrayList read by position above, so the two stay
        // consistent without any extra bookkeeping.
        return orders.size();
    }


}
