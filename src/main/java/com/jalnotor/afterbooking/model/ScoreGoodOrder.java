/*
 * Order for a points good, holding payment and time fields as strings and the ordered good.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;

public class ScoreGoodOrder implements Serializable {

    public String orderID = "";
    public ScoreGood goodsInfo;
    public String paymentStatus = "";
    public String prepayID = "";
    public String paidTime = "";
    public String orderCreateTime = "";

    public ScoreGood getGoodsInfo() {
        // Created on first use, so callers always get a ScoreGood to read.
        if (goodsInfo == null) goodsInfo = new ScoreGood();
        return goodsInfo;
    }
}
