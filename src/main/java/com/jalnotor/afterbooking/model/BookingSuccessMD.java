/*
 * Data for the booking-success screen: the repair order details, the points balance and the list
 * of gift goods. Each getter creates an empty object on first use, so callers never receive null,
 * and isShowScoreAndGoodsView combines the balance and the goods list.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingSuccessMD implements Serializable {
    //标注是否是刷新获取数据
    private boolean isRefresh = true;

    private RepairOrderDetailModel repairOrderDetailsBean;

    private Score scoreBean;

    private List<ScoreGood> goods;

    /**
     * Lazily created, so fields can be read before the server data arrives.
     */
    public RepairOrderDetailModel getRepairOrderDetailsBean() {
        if (repairOrderDetailsBean == null)
            repairOrderDetailsBean = new RepairOrderDetailModel();
        return repairOrderDetailsBean;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public Score getScoreBean() {
        if (scoreBean == null)
            scoreBean = new Score();
        return scoreBean;
    }

    public List<ScoreGood> getGoods() {
        if (goods == null)
            goods = new ArrayList<>();
        return goods;
    }

    /**
     * 是否显示积分和礼品详情页面
     *
     * @return 是否显示积分和礼品详情页面
     */
    public boolean isShowScoreAndGoodsView() {
        // A balance that is not a whole number parses to -1 and hides the view; a balance of "0"
        // with one good in the list shows it.
        return getScoreBean().getBalance() >= 0 && getGoods().size() > 0;
    }

    public void setRepairOrderDetailsBean(RepairOrderDetailModel repairOrderDetailsBean) {
        this.repairOrderDetailsBean = repairOrderDetailsBean;
    }

    public void setScoreBean(Score scoreBean) {
        this.scoreBean = scoreBean;
    }

    public void setGoods(List<ScoreGood> goods) {
        this.goods = goods;
    }
}
