/*
 * Opens the point-store screens. Each static method builds an explicit Intent for one target
 * Activity, puts the needed IDs or Parcelable models into extras under fixed string keys, and
 * starts that Activity from the given Context. The rules page is the exception: it goes through
 * the inherited toH5Activity with a title and a URL from H5UrlBuilder. Each receiving screen must
 * read back exactly the key names used here, so renaming a key on either side breaks the hand-off.
 */
package com.ixroro.mall.pointstore.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.pointstore.model.GoodDetail.GoodsDetail;
import com.ixroro.mall.pointstore.model.GoodsInfo;
import com.ixroro.mall.pointstore.model.ShopInfo;
import com.ixroro.mall.pointstore.ui.confirmexchange.ConfirmActivity;
import com.ixroro.mall.pointstore.ui.goodsdetail.PointGoodsDetailActivity;
import com.ixroro.mall.pointstore.ui.order.PointsOrderDetailActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPaySuccessActivity;

public class PointNavigator extends BaseNavigator {


    /**
     * 积分商品详情
     *
     * @param goodsInfo
     */
    public static void toPointGoodsDetail(Context context, GoodsInfo goodsInfo, MyAuto myAuto) {
        Intent intent = new Intent(context, PointGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        // goodsInfo must not be null. A null goods or shop ID from its getters is stored as a null
        // extra.
        bundle.putString("point_goodsID_intent_key", goodsInfo.getsGoodsID());
        bundle.putString("ShopID_key", goodsInfo.getShopID());
        // The car ID extra is optional. When myAuto is null the key is left out, and the detail
        // screen reads null for it.
        if (myAuto != null)
            bundle.putString("myAutoID_Intent_KEY", myAuto.myAutoID);
        // No intent flags are added, so the context should be an Activity. Starting from a
        // non-Activity context without FLAG_ACTIVITY_NEW_TASK fails on Android.
        context.startActivity(intent.putExtras(bundle));
    }

    /**
     * 去往确认兑换页
     *
     * @param context
     * @param goodsDetail
     * @param shopPoint
     */
    public static void toConfirmExchange(Context context, GoodsDetail goodsDetail, ShopInfo shopPoint) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        Bundle bundle = new Bundle();
        // Both models travel through their Parcelable implementations under these two keys.
        bundle.putParcelable("point_goods_intent_key", goodsDetail);
        bundle.putParcelable("shopinfo_Intent_KEY", shopPoint);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 支付成功页
     *
     * @param context
     */
    public static void toPaySuccess(Context context, String orderId) {
        Intent intent = new Intent(context, PointPaySuccessActivity.class);
        Bundle bundle = new Bundle();
        // The order ID goes under the same key that toConfirmExchange uses for the goods detail.
        // Here it is a String, so the pay-success screen must read it with getString.
        bundle.putString("point_goods_intent_key", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 积分规则页
     *
     * @param context
     */
    public static void toPointRules (Context context) {
        // A new H5UrlBuilder is created on each call to produce the rules URL.
        toH5Activity(context, "积分规则", new H5UrlBuilder().getScoreRuleUrl());
    }




    /**
     * 积分订单详情
     */
    public static void toOrderDetail(Context context, String orderID) {
        Intent intent = new Intent();
        intent.setClass(context, PointsOrderDetailActivity.class);
        // Unlike the other methods, this one uses putExtra without a Bundle. The receiving screen
        // reads the key "orderID".
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }
}
