/*
 * Registers the screens of the "used_car" route group in the ARouter route table. loadInto adds
 * one ACTIVITY RouteMeta per path string, each naming its target Activity class, a path and the
 * group "used_car". ARouter$$Root$$usedcar links the group name "used_car" to this class, so these
 * entries enter a map only when loadInto runs on an instance. The class keeps no state, and the
 * map passed in is the only thing it changes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.usedcar.activity.AuctionUsedCarActivity;
import com.ixroro.mall.usedcar.activity.AutoValuationActivity;
import com.ixroro.mall.usedcar.activity.BuyCarActivity;
import com.ixroro.mall.usedcar.activity.BuyCarFilterActivity;
import com.ixroro.mall.usedcar.activity.ChooseCityActivity;
import com.ixroro.mall.usedcar.activity.ExchangeActivity;
import com.ixroro.mall.usedcar.activity.ExchangeEntranceActivity;
import com.ixroro.mall.usedcar.activity.ImageActivity;
import com.ixroro.mall.usedcar.activity.InstalmentActivity;
import com.ixroro.mall.usedcar.activity.NewSellCarActivity;
import com.ixroro.mall.usedcar.activity.PersonalCarDetailActivity;
import com.ixroro.mall.usedcar.activity.PlatformCarDetailActivity;
import com.ixroro.mall.usedcar.activity.PlatformSellCarActivity;
import com.ixroro.mall.usedcar.activity.QAActivity;
import com.ixroro.mall.usedcar.activity.QAStandardActivity;
import com.ixroro.mall.usedcar.activity.ReadmeActivity;
import com.ixroro.mall.usedcar.activity.SellCarActivity;
import com.ixroro.mall.usedcar.activity.SellCarDetailInfoActivity;
import com.ixroro.mall.usedcar.activity.SellCarInfoActivity;
import com.ixroro.mall.usedcar.activity.SellerInfoActivity;
import com.ixroro.mall.usedcar.activity.UndercarriageActivity;
import com.ixroro.mall.usedcar.activity.UsedCarSearchActivity;
import com.ixroro.mall.usedcar.activity.ValuationResultActivity;

import java.util.Map;

/**
 * The class has no fields, so repeated calls to loadInto write the same 23 keys with new but equal
 * RouteMeta values.
 */
public class ARouter$$Group$$used_car implements IRouteGroup {

    /**
     * The method writes into the caller's map. If a key is already present, the later put replaces
     * it, so a path string registered elsewhere with the same text keeps only one of its two
     * entries.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This key uses the Activity class name in mixed case rather than the snake_case of the
        // other entries. The path argument stored in the RouteMeta is lower-cased. String keys are
        // compared with equals, so a lookup must use "/used_car/AuctionUsedCarActivity" exactly.
        atlas.put("/used_car/AuctionUsedCarActivity", RouteMeta.build(RouteType.ACTIVITY, AuctionUsedCarActivity.class, "/used_car/auctionusedcaractivity", "used_car", null, -1, -2147483648));
        // From this entry on, each key and its path argument are the same string, and each entry
        // ends with the same null, -1 and -2147483648 arguments as the first one.
        atlas.put("/used_car/auto_valuation", RouteMeta.build(RouteType.ACTIVITY, AutoValuationActivity.class, "/used_car/auto_valuation", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/buy_car", RouteMeta.build(RouteType.ACTIVITY, BuyCarActivity.class, "/used_car/buy_car", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/buy_car_filter", RouteMeta.build(RouteType.ACTIVITY, BuyCarFilterActivity.class, "/used_car/buy_car_filter", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/choose_city", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/used_car/choose_city", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/exchange", RouteMeta.build(RouteType.ACTIVITY, ExchangeActivity.class, "/used_car/exchange", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/exchange_entrance", RouteMeta.build(RouteType.ACTIVITY, ExchangeEntranceActivity.class, "/used_car/exchange_entrance", "used_car", null, -1, -2147483648));
        // This path belongs to the group "used_car", which is given by the fourth argument. It has
        // no link to the "Image" group key registered in ARouter$$Root$$mallcore, even though the
        // names look alike.
        atlas.put("/used_car/image", RouteMeta.build(RouteType.ACTIVITY, ImageActivity.class, "/used_car/image", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/instalment", RouteMeta.build(RouteType.ACTIVITY, InstalmentActivity.class, "/used_car/instalment", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/new_sell_car", RouteMeta.build(RouteType.ACTIVITY, NewSellCarActivity.class, "/used_car/new_sell_car", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/personal_car_detail", RouteMeta.build(RouteType.ACTIVITY, PersonalCarDetailActivity.class, "/used_car/personal_car_detail", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/platform_car_detail", RouteMeta.build(RouteType.ACTIVITY, PlatformCarDetailActivity.class, "/used_car/platform_car_detail", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/platform_sell_car", RouteMeta.build(RouteType.ACTIVITY, PlatformSellCarActivity.class, "/used_car/platform_sell_car", "used_car", null, -1, -2147483648));
        // "/used_car/qa" and "/used_car/qa_standard" are separate keys. Map lookup matches whole
        // strings, so one being a prefix of the other does not make them clash.
        atlas.put("/used_car/qa", RouteMeta.build(RouteType.ACTIVITY, QAActivity.class, "/used_car/qa", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/qa_standard", RouteMeta.build(RouteType.ACTIVITY, QAStandardActivity.class, "/used_car/qa_standard", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/readme", RouteMeta.build(RouteType.ACTIVITY, ReadmeActivity.class, "/used_car/readme", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/sell_car", RouteMeta.build(RouteType.ACTIVITY, SellCarActivity.class, "/used_car/sell_car", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/sell_car_detail_info", RouteMeta.build(RouteType.ACTIVITY, SellCarDetailInfoActivity.class, "/used_car/sell_car_detail_info", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/sell_car_info", RouteMeta.build(RouteType.ACTIVITY, SellCarInfoActivity.class, "/used_car/sell_car_info", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/seller_info", RouteMeta.build(RouteType.ACTIVITY, SellerInfoActivity.class, "/used_car/seller_info", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/undercarriage", RouteMeta.build(RouteType.ACTIVITY, UndercarriageActivity.class, "/used_car/undercarriage", "used_car", null, -1, -2147483648));
        atlas.put("/used_car/used_car_search", RouteMeta.build(RouteType.ACTIVITY, UsedCarSearchActivity.class, "/used_car/used_car_search", "used_car", null, -1, -2147483648));
        // Entries are in ASCII order of their keys, with capital A first. Because all 23 keys are
        // distinct, the order does not change the result.
        atlas.put("/used_car/valuation_result", RouteMeta.build(RouteType.ACTIVITY, ValuationResultActivity.class, "/used_car/valuation_result", "used_car", null, -1, -2147483648));
    }
}
