/*
 * Process-wide singleton that holds the current car, a source and query key, and the last loaded
 * shop quotes for one maintenance flow. loadItems sends the car's model and mileage, with source
 * and queryKey, to fetch recommended item groups and totals their prices. loadShopQuotes replaces
 * the shared quote list. selectItem, saveChoose and getChosenItems then read and mark that list
 * through each item's choose flag. Set the car before loading, because a null car sends empty
 * model and mileage values. Results reach callers through the nested callback interfaces.
 */
package com.ixroro.mall.thirdshop.maintenance.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceChildGoodsN;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceItemGroup;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuote;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuoteItem;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * 保养数据：当前车辆的推荐项目、门店报价及其选择
 */
public class MaintenanceDataManager {
    /**
     * Created lazily by getInstance. MaintenanceSessionManager.release clears the car and the
     * quotes held here but keeps this instance.
     */
    private static MaintenanceDataManager instance;
    private final MaintenanceApi api = new MaintenanceApi();
    private MyAuto autoInfo;
    private String source = "";
    private String queryKey = "";
    /**
     * Never reassigned, so the list handed out by getShopQuotes and loadShopQuotes is the same
     * live list that each later load clears and refills.
     */
    private ArrayList<ShopQuote> shopQuotes = new ArrayList<>();

    public interface MaintenanceDataCallback {
        void onLoaded(ArrayList<MaintenanceItemGroup> commons, ArrayList<MaintenanceItemGroup> recommendations);

        /** amount：推荐项目合计（分组价格之和） */
        void onLoaded(ArrayList<MaintenanceItemGroup> recommendations, int amount);

        void onFailed();
    }

    public interface GoodsPriceCallback {
        void onPriceLoaded(float basePrice, float increasedPrice);
    }

    public interface QuoteCallback {
        void onLoaded(ArrayList<ShopQuote> quotes);

        void onFailed();
    }

    /**
     * Synchronized so that two threads making the first call still end up sharing one instance.
     */
    public static synchronized MaintenanceDataManager getInstance() {
        if (instance == null) {
            instance = new MaintenanceDataManager();
        }
        return instance;
    }

    public void setAutoInfo(MyAuto autoInfo) {
        this.autoInfo = autoInfo;
    }

    public MyAuto getAutoInfo() {
        return autoInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    /** 推荐保养项目 */
    public void loadItems(Context context, final MaintenanceDataCallback callback) {
        // With no car set, the model and the mileage go out as empty strings.
        String modelID = autoInfo == null ? "" : autoInfo.autoModelID;
        String distance = autoInfo == null ? "" : autoInfo.drivingDistance;
        api.getMaintenanceItems(modelID, distance, source, queryKey, new ApiResponseHandler(context, false, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<MaintenanceItemGroup> groups = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceItemGroup>>() {
                });
                // A null parse result becomes an empty list, so the callback still fires with an
                // amount of 0.
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                // Group prices go through getPrice, which counts a blank or non-numeric price as
                // 0. For example, "120.5", "80" and "abc" sum to 200.5, which Math.round turns
                // into 201.
                float amount = 0;
                for (MaintenanceItemGroup group : groups) {
                    amount += group.getPrice();
                }
                callback.onLoaded(groups, Math.round(amount));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base handler runs first and the caller's callback second, so shared failure
                // handling happens before the caller reacts.
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onFailed();
            }
        });
    }

    /** 门店报价，结果同时保存为当前报价 */
    public void loadShopQuotes(Context context, String shopID, final QuoteCallback callback) {
        // A blank MyAuto stands in when no car is set, so the field reads below cannot throw; they
        // then send whatever defaults MyAuto's constructor leaves.
        MyAuto auto = autoInfo == null ? new MyAuto() : autoInfo;
        api.getShopQuote(shopID, auto.myAutoID, auto.autoModelID, auto.drivingDistance, new ApiResponseHandler(context, true, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ShopQuote> quotes = JsonUtil.fromJson(content, new TypeToken<ArrayList<ShopQuote>>() {
                });
                // The list is cleared before the refill, so a response that parses to null leaves
                // it empty instead of holding the previous shop's quotes.
                shopQuotes.clear();
                if (quotes != null) {
                    shopQuotes.addAll(quotes);
                }
                // The caller receives the shared list itself, not a copy, so a later load changes
                // what it holds.
                callback.onLoaded(shopQuotes);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onFailed();
            }
        });
    }

    /**
     * Returns the live list; callers that modify it change the state used by selection.
     */
    public ArrayList<ShopQuote> getShopQuotes() {
        return shopQuotes;
    }

    /** 选中一项：同一报价组内只能选一项 */
    public void selectItem(ShopQuoteItem selected) {
        // Example: a quote with items x, y and z and y selected ends with y.choose 1 and x and z
        // 0, while other quotes keep their choices.
        for (ShopQuote quote : shopQuotes) {
            // contains relies on equals, which ShopQuoteItem does not override, so only the same
            // instance matches; an item found in no quote changes nothing.
            if (quote.items == null || !quote.items.contains(selected)) continue;
            for (ShopQuoteItem item : quote.items) {
                item.choose = item == selected ? 1 : 0;
            }
        }
    }

    /**
     * Sets one flag without touching sibling items, so unlike selectItem it can leave several
     * items of one quote chosen.
     */
    public void saveChoose(ShopQuoteItem item, int choose) {
        item.choose = choose;
    }

    /** 选中的报价项目 */
    public ArrayList<ShopQuoteItem> getChosenItems() {
        // Collects chosen items in quote order, then item order; the result is empty when nothing
        // is loaded or chosen.
        ArrayList<ShopQuoteItem> chosen = new ArrayList<>();
        for (ShopQuote quote : shopQuotes) {
            if (quote.items == null) continue;
            for (ShopQuoteItem item : quote.items) {
                if (item.choose == 1) chosen.add(item);
            }
        }
        return chosen;
    }

    /** 商品价格：基础价与加价 */
    public void requestGoodsPrice(MaintenanceChildGoodsN goods, final GoodsPriceCallback callback) {
        // Uses the global context rather than one from the caller. The callback runs only from
        // onSuccess and only when the response parses to a non-null price.
        api.getGoodsPrice(goods.goodsID, new ApiResponseHandler(GlobalConfig.context, false, false) {
            @Override
            public void onSuccess(String content) {
                GoodsPrice price = JsonUtil.fromJson(content, GoodsPrice.class);
                if (price != null) {
                    callback.onPriceLoaded(price.basePrice, price.increasedPrice);
                }
            }
        });
    }

    /**
     * Its field names must match the keys in the price response, which JsonUtil.fromJson fills by
     * reflection.
     */
    private static class GoodsPrice {
        float basePrice;
        float increasedPrice;
    }
}
