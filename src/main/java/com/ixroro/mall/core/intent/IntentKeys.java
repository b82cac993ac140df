/*
 * Holds the string keys shared by screens for intent extras, event names, a broadcast action and
 * disk cache entries, so senders and receivers match by exact name.
 */
package com.ixroro.mall.core.intent;

public class IntentKeys {
    /**
     * Keys for passing goods and shop IDs; changing a value breaks any screen that still reads the
     * old string.
     */
    public static final String goodsIdKey = "GoodsID_key";
    public static final String shopIdKey = "ShopID_key";
    //我的爱车 车模型传输key
    public static final String myAutoIntentKey = "myAuto_Intent_KEY";
    //我的爱车 车ID传输key
    public static final String myAutoIdIntentKey = "myAutoID_Intent_KEY";
    //商家信息传输key
    public static final String shopInfoIntentKey = "shopinfo_Intent_KEY";
    //积分商品车辆车型传输key
    public static final String pointGoodsIntentKey = "point_goods_intent_key";
    //积分商品车辆车型(列表)传输key
    public static final String pointGoodsIdIntentKey = "point_goodsID_intent_key";
    //车辆车型信息更改事件key
    public static final String myAutoEventKey = "myAuto_event_KEY";
    // 我的爱车数据更新广播action
    public static final String refreshCarListAction = "refresh_car_list_action";
    // 缓存选择的车型（积分商城）
    public static final String pointGoodsDiskKey = "point_goods_disk_key";
    // 缓存选择的车辆
    public static final String myAutoDiskKey = "myAuto_Disk_KEY";
}
