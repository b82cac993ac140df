/*
 * Registers the thirty-seven activity routes of group "4s" by filling a map that the caller
 * supplies. loadInto adds one RouteMeta per route key and returns nothing. Each key starts with
 * "/4S/", while the path stored inside the RouteMeta is the key lowercased and the group is "4s".
 * The target classes come from several packages under com.ixroro.mall.thirdshop, so the group
 * follows the key prefix and not the package. No state is kept between calls, and a second call on
 * the same map leaves the same set of keys, because each put replaces the earlier value.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

/**
 * Implementing IRouteGroup lets this class be used wherever that interface is expected; it has no
 * fields, so every instance fills the map the same way.
 */
public class ARouter$$Group$$4S implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  /**
   * Adds each route with Map.put, so atlas must be non-null and modifiable, and a route already
   * present under the same key is overwritten rather than duplicated. Nothing is read from atlas,
   * so entries already in it under other keys are left alone.
   */
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    // Every entry follows one pattern: RouteType.ACTIVITY, the target class, the key lowercased as
    // the stored path (here "/4S/AskLeastMoneyActivity" becomes "/4s/askleastmoneyactivity"),
    // group "4s", then null, -1 and -2147483648 (Integer.MIN_VALUE), and those last three are the
    // same in every entry. Every route here keeps the stored path equal to its key lowercased and
    // the group equal to the key's first segment lowercased.
    atlas.put("/4S/AskLeastMoneyActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.AskLeastMoneyActivity.class, "/4s/askleastmoneyactivity", "4s", null, -1, -2147483648));
    // The trailing 2 makes this a separate key that opens a separate class, not a second
    // registration of the route above.
    atlas.put("/4S/AskLeastMoneyActivity2", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.AskLeastMoneyActivity2.class, "/4s/askleastmoneyactivity2", "4s", null, -1, -2147483648));
    atlas.put("/4S/BrandChooseCarActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.BrandChooseCarActivity.class, "/4s/brandchoosecaractivity", "4s", null, -1, -2147483648));
    // Key and class name differ here: "/4S/BrandListWithShop" opens ShopBrandActivity, so
    // searching for the key text will not find the class.
    atlas.put("/4S/BrandListWithShop", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ShopBrandActivity.class, "/4s/brandlistwithshop", "4s", null, -1, -2147483648));
    atlas.put("/4S/ChooseSiteActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ChooseSiteActivity.class, "/4s/choosesiteactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/ConfirmSpecialCarOrderActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ConfirmSpecialCarOrderActivity.class, "/4s/confirmspecialcarorderactivity", "4s", null, -1, -2147483648));
    // This route and the next three point into subpackages of com.ixroro.mall.thirdshop.contract
    // rather than activity, yet they share group "4s" because the group is taken from the key
    // prefix.
    atlas.put("/4S/ContractDetailActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.contract.contractdetail.ContractDetailActivity.class, "/4s/contractdetailactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/ContractListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.contract.contractlist.ContractListActivity.class, "/4s/contractlistactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/ContractPhotoActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.contract.contractcamera.ContractPhotoActivity.class, "/4s/contractphotoactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/ESignActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.contract.sign.ESignActivity.class, "/4s/esignactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/FlashSaleListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FlashSaleListActivity.class, "/4s/flashsalelistactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/FourSRecommendPromotionActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FourSRecommendPromotionActivity.class, "/4s/foursrecommendpromotionactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/GroupBuy", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.GroupBuyMergeActivity.class, "/4s/groupbuy", "4s", null, -1, -2147483648));
    // The key has no trailing digit while the class is InstallmentCarDetailActivity1; lookups use
    // the key, not the class name.
    atlas.put("/4S/InstallmentCarDetail", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.InstallmentCarDetailActivity1.class, "/4s/installmentcardetail", "4s", null, -1, -2147483648));
    atlas.put("/4S/MaintenanceHomeActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.shop.MaintenanceHomeActivity.class, "/4s/maintenancehomeactivity", "4s", null, -1, -2147483648));
    // Key "MineMaintainPackage" opens MyMaintainPackageActivity from the maintainpackage.activity
    // package.
    atlas.put("/4S/MineMaintainPackage", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.maintainpackage.activity.MyMaintainPackageActivity.class, "/4s/minemaintainpackage", "4s", null, -1, -2147483648));
    atlas.put("/4S/NewCarModelDetailActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.NewCarModelDetailActivity.class, "/4s/newcarmodeldetailactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/NewCarModelListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.NewCarModelListActivity.class, "/4s/newcarmodellistactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/NewCarModelListActivity2", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.NewCarModelListActivity2.class, "/4s/newcarmodellistactivity2", "4s", null, -1, -2147483648));
    // NewCarPromotion opens SalesPDetailActivity; as with the other renamed keys, the lowercased
    // path comes from the key, giving "/4s/newcarpromotion".
    atlas.put("/4S/NewCarPromotion", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.SalesPDetailActivity.class, "/4s/newcarpromotion", "4s", null, -1, -2147483648));
    atlas.put("/4S/NewCarSeriesListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.NewCarSeriesListActivity.class, "/4s/newcarserieslistactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/ParameterActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ParameterActivity.class, "/4s/parameteractivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/RecommendShopListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.RecommendShopListActivity.class, "/4s/recommendshoplistactivity", "4s", null, -1, -2147483648));
    // SeckillCarDetail and the later SpecialCarDetailActivity key open two different classes,
    // SpecialCarDetailMainActivity and SpecialCarDetailActivity, so neither key is an alias of the
    // other.
    atlas.put("/4S/SeckillCarDetail", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.SpecialCarDetailMainActivity.class, "/4s/seckillcardetail", "4s", null, -1, -2147483648));
    atlas.put("/4S/SendCommentActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.SendCommentActivity.class, "/4s/sendcommentactivity", "4s", null, -1, -2147483648));
    // ShopCarDetail opens FavorableCarDetailActivity, and ShopComment on the next line opens
    // FourSonShopCommentActivity; neither key matches its class name.
    atlas.put("/4S/ShopCarDetail", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FavorableCarDetailActivity.class, "/4s/shopcardetail", "4s", null, -1, -2147483648));
    atlas.put("/4S/ShopComment", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FourSonShopCommentActivity.class, "/4s/shopcomment", "4s", null, -1, -2147483648));
    atlas.put("/4S/ShopHome", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.shop.ShopHomeActivity.class, "/4s/shophome", "4s", null, -1, -2147483648));
    atlas.put("/4S/ShopPromotion", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.shop.ShopPromotionActivity.class, "/4s/shoppromotion", "4s", null, -1, -2147483648));
    atlas.put("/4S/SpecialCarDetailActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.SpecialCarDetailActivity.class, "/4s/specialcardetailactivity", "4s", null, -1, -2147483648));
    atlas.put("/4S/TestDriveActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.TestDriveActivity.class, "/4s/testdriveactivity", "4s", null, -1, -2147483648));
    // The two filter routes point to classes in activity.auto.activity, one package deeper than
    // most targets here.
    atlas.put("/4S/ThirdShopFilterForNewAuto", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.auto.activity.ThirdShopFilterForNewAuto.class, "/4s/thirdshopfilterfornewauto", "4s", null, -1, -2147483648));
    atlas.put("/4S/ThirdShopFilterForSpecialAuto", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.auto.activity.ThirdShopFilterForSpecialAuto.class, "/4s/thirdshopfilterforspecialauto", "4s", null, -1, -2147483648));
    atlas.put("/4S/ThirdShopOrderDetail", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ThirdShopOrderDetailActivity.class, "/4s/thirdshoporderdetail", "4s", null, -1, -2147483648));
    // The puts run in ascending string order of key, and in that order lowercase letters come
    // after uppercase ones, so these three keys come last. Since atlas is keyed by string, that
    // order would only matter if two keys were equal. Key "four_s_shop_list" lowercases to itself,
    // so key and stored path differ only in "/4S/" versus "/4s/".
    atlas.put("/4S/four_s_shop_list", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FourSShopListActivity.class, "/4s/four_s_shop_list", "4s", null, -1, -2147483648));
    // Key "/4S/index" opens FourSMallActivity; a lookup with "/4s/index" would miss it, because
    // String.equals is case-sensitive.
    atlas.put("/4S/index", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.FourSMallActivity.class, "/4s/index", "4s", null, -1, -2147483648));
    // Last route, "/4S/service_shop", opens ServiceShopActivity; loadInto returns no result, so
    // callers read the routes back from atlas.
    atlas.put("/4S/service_shop", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.thirdshop.activity.ServiceShopActivity.class, "/4s/service_shop", "4s", null, -1, -2147483648));
  }
}
