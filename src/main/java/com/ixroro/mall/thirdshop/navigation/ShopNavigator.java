/*
 * Collects the jumps into the shop screens. Each public method packs its arguments into a Bundle
 * of string, boolean or parcelable extras and hands it to one of two private launchers, which
 * start the target Activity directly or for a result. Many methods are aliases that forward to
 * another with reordered or renamed parameters, so several names reach the same screen with the
 * same extras. Some routes use the inherited BaseNavigator helpers (toWhere, toH5Activity,
 * toPhotoView, toMain) instead of naming an Activity class.
 */
package com.ixroro.mall.thirdshop.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.thirdshop.activity.AskLeastMoneyActivity;
import com.ixroro.mall.thirdshop.activity.BrandChooseCarActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;
import com.ixroro.mall.thirdshop.activity.FavorableCarDetailActivity;
import com.ixroro.mall.thirdshop.activity.FourSMallActivity;
import com.ixroro.mall.thirdshop.activity.InstallmentCarDetailActivity1;
import com.ixroro.mall.thirdshop.activity.NewCarModelDetailActivity;
import com.ixroro.mall.thirdshop.activity.NewCarModelListActivity;
import com.ixroro.mall.thirdshop.activity.SalesPDetailActivity;
import com.ixroro.mall.thirdshop.activity.SendCommentActivity;
import com.ixroro.mall.thirdshop.activity.ShopBrandActivity;
import com.ixroro.mall.thirdshop.activity.ServiceShopActivity;
import com.ixroro.mall.thirdshop.activity.ThirdShopOrderDetailActivity;
import com.ixroro.mall.thirdshop.activity.auto.activity.ThirdShopFilterForSpecialAuto;
import com.ixroro.mall.thirdshop.activity.shop.ShopHomeActivity;
import com.ixroro.mall.thirdshop.model.InstallmentModel;

/**
 * 4S店各页面的跳转
 */
public class ShopNavigator extends BaseNavigator {
    /**
     * Extra keys shared with the target screens; SeckillItemView also uses EXTRA_ITEM_ID when it
     * starts its detail page itself.
     */
    public static final String EXTRA_SHOP_ID = "shopID";
    public static final String EXTRA_SITE_ID = "site_id";
    public static final String EXTRA_ITEM_ID = "itemID";
    public static final String EXTRA_ORDER_ID = "orderID";

    /**
     * Common launcher: copies the extras into an explicit intent and starts it.
     */
    private static void start(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        // Starting an Activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android can throw at startActivity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only an Activity can receive onActivityResult. Any other context falls back to a plain
     * start, the requestCode is dropped and no result comes back.
     */
    private static void startForResult(Context context, Class<?> target, Bundle extras, int requestCode) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else start(context, target, extras);
    }

    /**
     * Builds a Bundle from alternating key and value strings; a trailing key without a value is
     * ignored. Example: ("a", "1", "b") yields only a=1, because the loop stops once i + 1 reaches
     * the length. Null values are stored as null entries.
     */
    private static Bundle bundle(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return b;
    }

    /**
     * 选择城市(站点)
     */
    public static void openCityPicker(Context context, int requestCode, String cityName) {
        // The picker gets the current name under "cityName"; the caller's requestCode tags the
        // result it returns.
        startForResult(context, ChooseSiteActivity.class, bundle("cityName", cityName), requestCode);
    }

    /**
     * navigateForResult and toSiteChooseActivity both forward to openCityPicker, so the name they
     * are given always arrives as "cityName".
     */
    public static void navigateForResult(Activity activity, int requestCode, String cityName) {
        openCityPicker(activity, requestCode, cityName);
    }

    public static void toSiteChooseActivity(Context context, int requestCode, String siteName) {
        openCityPicker(context, requestCode, siteName);
    }

    /**
     * 特价车筛选
     */
    public static void openFilter(Context context, String siteId, int requestCode) {
        // The filter screen opens for a result and gets the site ID under "site_id".
        startForResult(context, ThirdShopFilterForSpecialAuto.class, bundle(EXTRA_SITE_ID, siteId), requestCode);
    }

    /**
     * 车系下的车型
     */
    public static void openSeries(String seriesID, Context context) {
        // Opens the same series model list as toSeriesModels but with different extras: only
        // "seriesID" here, while toSeriesModels sends the shop ID, brand and series name.
        start(context, NewCarModelListActivity.class, bundle("seriesID", seriesID));
    }

    public static void toSeriesModels(Context context, String shopId, String brand, String seriesName) {
        start(context, NewCarModelListActivity.class, bundle(EXTRA_SHOP_ID, shopId, "brand", brand, "seriesName", seriesName));
    }

    /**
     * 选车加入对比：车系下的车型
     */
    public static void toCompareModels(Context context, String brand, String seriesName) {
        // Same list screen as toSeriesModels but with no shop ID; it adds the boolean extra
        // forCompare=true.
        Bundle b = bundle("brand", brand, "seriesName", seriesName);
        b.putBoolean("forCompare", true);
        start(context, NewCarModelListActivity.class, b);
    }

    /**
     * 在售该车系的门店
     */
    public static void openSeriesShops(Context context, String siteId, String brand, String seriesName) {
        // The shop list for a series gets the site ID, brand and series name.
        start(context, ShopBrandActivity.class, bundle(EXTRA_SITE_ID, siteId, "brand", brand, "seriesName", seriesName));
    }

    /**
     * showImages and showPhotos are identical pass-throughs to the inherited photo viewer.
     */
    public static void showImages(Context context, String[] urls, int position) {
        toPhotoView(context, urls, position);
    }

    public static void showPhotos(Context context, String[] urls, int position) {
        toPhotoView(context, urls, position);
    }

    /**
     * 店铺首页
     */
    public static void toShopHome(Context context, String shopID) {
        // All the shop home and detail variants below end here, so these methods pass only
        // "shopID" to the shop screen.
        start(context, ShopHomeActivity.class, bundle(EXTRA_SHOP_ID, shopID));
    }

    public static void toShopHome(String shopID, Context context) {
        toShopHome(context, shopID);
    }

    public static void toShopDetail(Context context, String shopID) {
        toShopHome(context, shopID);
    }

    public static void startShopDetail(Context context, String shopID) {
        toShopHome(context, shopID);
    }

    /**
     * 4S商城, tab: 0 推荐活动 1 品牌选车 2 4S店 3 团购
     */
    public static void to4SShop(Activity activity, int tab) {
        // The tab index travels as a string under "tab_4S" (tab 2 becomes "2"), so the mall screen
        // must read it with getString.
        start(activity, FourSMallActivity.class, bundle("tab_4S", String.valueOf(tab)));
    }

    /**
     * 4S店服务门店
     */
    public static void toShop(Context context) {
        // Passes an empty Bundle because start always copies the extras.
        start(context, ServiceShopActivity.class, new Bundle());
    }

    /**
     * 选车(加入对比)
     */
    public static void toAddCar(Context context, boolean forCompare) {
        Bundle b = new Bundle();
        b.putBoolean("forCompare", forCompare);
        start(context, BrandChooseCarActivity.class, b);
    }

    /**
     * Alias of toAddCar. It takes an Activity, but follows the same Context path.
     */
    public static void navigate(Activity activity, boolean forCompare) {
        toAddCar(activity, forCompare);
    }

    public static void toMain(Activity activity, int tab) {
        BaseNavigator.toMain(activity, tab);
    }

    public static void toClauseDetail(Context context) {
        // Opens the purchase terms page in the web screen, titled 购车条款, at the URL from AreaApi.
        toH5Activity(context, "购车条款", AreaApi.getPurchaseClauseUrl());
    }

    public static void toNewsDetail(String newsID, Context context) {
        start(context, SalesPDetailActivity.class, bundle("newsID", newsID));
    }

    public static void toAskPrice(Context context, String shopId, String seriesId, String extID, String brandId, Series series, String modelName) {
        Bundle b = bundle(EXTRA_SHOP_ID, shopId, "seriesID", seriesId, "extID", extID, "brandID", brandId, "modelName", modelName);
        // A null series sends a null seriesName instead of failing; the other values go through
        // bundle unchanged.
        b.putString("seriesName", series == null ? null : series.getSeriesName());
        start(context, AskLeastMoneyActivity.class, b);
    }

    public static void toModelDetail(Context context, String shopId, String extID, String brandId, String modelName) {
        start(context, NewCarModelDetailActivity.class, bundle(EXTRA_SHOP_ID, shopId, "extID", extID, "brandID", brandId, "modelName", modelName));
    }

    public static void toModelDetail(Context context, String shopId, Series series, String modelName) {
        Bundle b = bundle(EXTRA_SHOP_ID, shopId, "modelName", modelName);
        // Here a null series leaves seriesName out entirely, while toAskPrice stores null for it.
        if (series != null) {
            b.putString("seriesName", series.getSeriesName());
        }
        start(context, NewCarModelDetailActivity.class, b);
    }

    /**
     * 店铺车型详情
     */
    public static void toCarTypeDetail(String itemID, String shopID, String shopTitle, Context context) {
        // Sends the item ID, shop ID and shop title to the favorable-car detail screen;
        // toAutoDetail sends the same keys to the installment detail screen.
        start(context, FavorableCarDetailActivity.class, bundle(EXTRA_ITEM_ID, itemID, EXTRA_SHOP_ID, shopID, "shopTitle", shopTitle));
    }

    /**
     * 分期购车车型详情
     */
    public static void toAutoDetail(String itemID, String shopID, String shopTitle, Context context) {
        start(context, InstallmentCarDetailActivity1.class, bundle(EXTRA_ITEM_ID, itemID, EXTRA_SHOP_ID, shopID, "shopTitle", shopTitle));
    }

    public static void toInstallmentItem(String itemID, String shopID, String shopTitle, Context context) {
        toAutoDetail(itemID, shopID, shopTitle, context);
    }

    public static void toFilterInstallment(Context context, InstallmentModel installmentModel) {
        Bundle b = new Bundle();
        // The whole InstallmentModel is passed as one Parcelable rather than as separate strings.
        b.putParcelable("installmentModel", installmentModel);
        start(context, com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingSeriesActivity.class, b);
    }

    /**
     * 订单详情
     */
    public static void toOrderDetail(Context context, String orderID) {
        start(context, ThirdShopOrderDetailActivity.class, bundle(EXTRA_ORDER_ID, orderID));
    }

    public static void toOrderDetail(Context context, String orderID, String orderType) {
        // The one-argument form sends only the order ID. This form adds "orderType", which
        // toPromotionOrderDetail sets to "promotion".
        start(context, ThirdShopOrderDetailActivity.class, bundle(EXTRA_ORDER_ID, orderID, "orderType", orderType));
    }

    public static void toPromotionOrderDetail(Context context, String orderID) {
        toOrderDetail(context, orderID, "promotion");
    }

    /**
     * 下单后: 订单详情页(订金待支付), 由其支付按钮进入支付
     */
    public static void toPayOrder(String amount, String orderID, String shopTel, Context context) {
        // Opens the same order detail screen as toOrderDetail and adds "amount" and "shopTel"
        // extras.
        start(context, ThirdShopOrderDetailActivity.class, bundle(EXTRA_ORDER_ID, orderID, "amount", amount, "shopTel", shopTel));
    }

    /**
     * 支付订金: 订单支付页(按订单号取支付方式)
     */
    public static void toPay(String amount, String orderID, String shopTel, Context context) {
        // Routed by path string through toWhere. Only the amount and order ID are packed; the
        // shopTel argument is not forwarded.
        toWhere(context, "/member/MemberPayActivity", bundle("amount", amount, EXTRA_ORDER_ID, orderID));
    }

    /**
     * Alias of toPay with the same argument order.
     */
    public static void toSubscription(String amount, String orderID, String shopTel, Context context) {
        toPay(amount, orderID, shopTel, context);
    }

    /**
     * 发表车评
     */
    public static void toPublish(Activity activity, String extID, String seriesId, String image, String title) {
        // Unlike the other methods, this one builds its intent inline and calls
        // activity.startActivity, so it needs an Activity. The series ID goes under "serie" and
        // the title under "brand".
        Bundle b = bundle("extID", extID, "serie", seriesId, "image", image, "brand", title);
        Intent intent = new Intent(activity, SendCommentActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    public static void toTotalComments(Context context, String extID, String seriesId, String seriesName) {
        // Opens the discussion screen by path, passing extID, the series ID and the series name.
        toWhere(context, "/CarCompare/UserDiscussActivity", bundle("extID", extID, "seriesID", seriesId, "seriesName", seriesName));
    }
}
