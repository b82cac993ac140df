/*
 * Collects the intents that open used-car screens, so callers pass only a context and the values
 * each screen reads. Extras use fixed keys, "keyword", "city", "valuation_argument", "from" and
 * "images", and the car source number goes under BaseCarDetailActivity.CAR_SOURCE_NO. The target
 * screens must read the same keys. City choice is the only screen started for a result, using
 * REQUEST_CITY.
 */
package com.ixroro.mall.usedcar.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.usedcar.activity.BaseCarDetailActivity;
import com.ixroro.mall.usedcar.activity.BuyCarActivity;
import com.ixroro.mall.usedcar.activity.ChooseCityActivity;
import com.ixroro.mall.usedcar.activity.ImageActivity;
import com.ixroro.mall.usedcar.activity.PersonalCarDetailActivity;
import com.ixroro.mall.usedcar.activity.PlatformCarDetailActivity;
import com.ixroro.mall.usedcar.activity.SellCarActivity;
import com.ixroro.mall.usedcar.activity.UsedCarSearchActivity;
import com.ixroro.mall.usedcar.activity.ValuationResultActivity;
import com.ixroro.mall.usedcar.model.Image;
import com.ixroro.mall.usedcar.model.ValuationArgument;

import java.util.ArrayList;

/**
 * 二手车页面跳转
 */
public class UsedCarNavigator extends BaseNavigator {

    /**
     * Request code used by toCityChoose; the calling activity's onActivityResult must match it to
     * pick up the chosen city.
     */
    public static final int REQUEST_CITY = 101;

    public static void toBuyCar(Context context) {
        context.startActivity(new Intent(context, BuyCarActivity.class));
    }

    public static void toSearch(Context context) {
        context.startActivity(new Intent(context, UsedCarSearchActivity.class));
    }

    /**
     * 搜索结果即带关键词的买车列表
     */
    public static void toSearchResult(Context context, String keyword) {
        // Same screen as toBuyCar; only the "keyword" extra differs.
        context.startActivity(new Intent(context, BuyCarActivity.class).putExtra("keyword", keyword));
    }

    /**
     * 选择城市，结果以 chosen_city 返回
     */
    public static void toCityChoose(Activity activity, String city) {
        // Started for a result, so the caller must be an Activity rather than any Context.
        activity.startActivityForResult(new Intent(activity, ChooseCityActivity.class).putExtra("city", city), REQUEST_CITY);
    }

    public static void toValuationResult(Context context, ValuationArgument argument) {
        // ValuationArgument is put in as an extra, so it must be Parcelable or Serializable.
        context.startActivity(new Intent(context, ValuationResultActivity.class).putExtra("valuation_argument", argument));
    }

    public static void toSellCar(Context context) {
        context.startActivity(new Intent(context, SellCarActivity.class));
    }

    public static void toSellCarWithValuation(Context context, ValuationArgument argument) {
        // Same screen as toSellCar, carrying the valuation inputs under the same key that
        // toValuationResult uses.
        context.startActivity(new Intent(context, SellCarActivity.class).putExtra("valuation_argument", argument));
    }

    /**
     * 发布车辆
     */
    public static void toReleaseCar(Context context) {
        // Publishing a car opens the same sell screen with no extras.
        toSellCar(context);
    }

    /**
     * from labels the entry point, and CarListFragment passes "买车". Personal and shop listings
     * open different detail screens, and the caller chooses which one from the car type.
     */
    public static void toPersonalCarDetail(Context context, String carSourceNo, String from) {
        context.startActivity(new Intent(context, PersonalCarDetailActivity.class)
                .putExtra(BaseCarDetailActivity.CAR_SOURCE_NO, carSourceNo).putExtra("from", from));
    }

    public static void toShopCarDetail(Context context, String carSourceNo, String from) {
        context.startActivity(new Intent(context, PlatformCarDetailActivity.class)
                .putExtra(BaseCarDetailActivity.CAR_SOURCE_NO, carSourceNo).putExtra("from", from));
    }

    public static void showImages(Context context, ArrayList<Image> images) {
        // The list is put in as a Serializable extra, so Image must be Serializable.
        context.startActivity(new Intent(context, ImageActivity.class).putExtra("images", images));
    }
}
