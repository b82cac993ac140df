/*
 * Singleton front for the car API. List, detail, VIN lookup and delete requests go through
 * MyAutoApi with an ApiResponseHandler that parses JSON and reports to a ResultCallback, and every
 * failure is reduced to a single flag saying whether the connection itself failed. The current car
 * is not fetched from the server but kept through AutoInfoManager under "selected_auto_json".
 * chooseAuto and toMaintenance start other screens by route.
 */
package com.ixroro.mall.auto.data;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.api.MyAutoApi;
import com.ixroro.mall.auto.callback.Callbacks.ResultCallback;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 我的车辆：列表、详情、删除，以及当前选中的车辆
 */
public class AutoManager {
    private static AutoManager instance;
    private final MyAutoApi api = new MyAutoApi();

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized AutoManager getInstance() {
        if (instance == null) {
            instance = new AutoManager();
        }
        return instance;
    }

    /** 车辆列表不在本地缓存，每次都向服务端获取，无需清理 */
    public void clearCache() {
    }

    private static boolean isConnectFailure(int status, Throwable throwable) {
        // Status 0 or an IOException counts as a connection failure; e.g. status 500 with no
        // throwable gives false, and status 0 gives true.
        return status == 0 || throwable instanceof IOException;
    }

    /* ---------- 列表 ---------- */

    public void loadAutoList(Context context, int page, int count, String filter, final ResultCallback<ArrayList<MyAuto>> callback) {
        // Page, count and filter go to the API unchanged, and no result is cached.
        api.getAutoList(page, count, filter, new ApiResponseHandler(context, false, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<MyAuto> autos = JsonUtil.fromJson(content, new TypeToken<ArrayList<MyAuto>>() {
                });
                // A null parse result becomes an empty list, so onSuccess never receives null.
                if (autos == null) {
                    autos = new ArrayList<>();
                }
                callback.onSuccess(autos);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base handler's onFailure runs before the callback is told.
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onFailure(isConnectFailure(statusCode, throwable));
            }
        });
    }

    /**
     * This overload and the list methods below, through requestMyAutos, only forward page, count,
     * filter and callback to loadAutoList.
     */
    public void getAutoList(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    /** isVerify 保留给服务端：此处以 filter 条件查询 */
    public void getAutoList(Context context, String filter, int page, int count, String isVerify, ResultCallback<ArrayList<MyAuto>> callback) {
        // Note the argument order: filter comes before page and count here, and isVerify is not
        // sent.
        loadAutoList(context, page, count, filter, callback);
    }

    public void loadAutos(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void fetchMyAutoList(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void getMyAutoList(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void queryMyAutoList(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void requestMyAutoList(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void requestMyAutos(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, callback);
    }

    public void refreshMyAutos(Context context, int page, int count, String filter, ResultCallback<ArrayList<MyAuto>> callback) {
        // clearCache does nothing, so this behaves like loadAutoList.
        clearCache();
        loadAutoList(context, page, count, filter, callback);
    }

    /** 只返回已认证的车辆 */
    public void fetchAuthAutoList(Context context, int page, int count, String filter, final ResultCallback<ArrayList<MyAuto>> callback) {
        loadAutoList(context, page, count, filter, new ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> response) {
                ArrayList<MyAuto> auth = new ArrayList<>();
                // response is never null here because loadAutoList replaces a null parse with an
                // empty list. Only authenticated == 1 passes, e.g. values 1, 0, 1 keep the first
                // and third cars. Failures pass through unchanged.
                for (MyAuto auto : response) {
                    if (auto.authenticated == 1) {
                        auth.add(auto);
                    }
                }
                callback.onSuccess(auth);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                callback.onFailure(isConnectFailure);
            }
        });
    }

    /** 在列表中按 myAutoID 查找车辆 */
    public MyAuto getAuto(List<MyAuto> autos, String myAutoID) {
        // Returns the first match by myAutoID, or null when the list or ID is null or nothing
        // matches.
        if (autos == null || myAutoID == null) {
            return null;
        }
        for (MyAuto auto : autos) {
            if (myAutoID.equals(auto.myAutoID)) {
                return auto;
            }
        }
        return null;
    }

    /* ---------- 详情 ---------- */

    private ApiResponseHandler autoHandler(Context context, final ResultCallback<MyAuto> callback) {
        return new ApiResponseHandler(context, false, false) {
            @Override
            public void onSuccess(String content) {
                // Empty content gives a null car on success, so callers must handle
                // onSuccess(null).
                callback.onSuccess(TextUtils.isEmpty(content) ? null : JsonUtil.fromJson(content, MyAuto.class));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onFailure(isConnectFailure(statusCode, throwable));
            }
        };
    }

    public void getAutoDetail(Context context, String myAutoID, ResultCallback<MyAuto> callback) {
        // getMyAuto, loadAutoDetail and getAuto(Context, ...) all come here with the same
        // arguments.
        api.getAutoDetail(myAutoID, autoHandler(context, callback));
    }

    public void getMyAuto(Context context, String myAutoID, ResultCallback<MyAuto> callback) {
        getAutoDetail(context, myAutoID, callback);
    }

    public void loadAutoDetail(Context context, String myAutoID, ResultCallback<MyAuto> callback) {
        getAutoDetail(context, myAutoID, callback);
    }

    public void getAuto(Context context, String myAutoID, ResultCallback<MyAuto> callback) {
        getAutoDetail(context, myAutoID, callback);
    }

    /** 按车架号查询车辆（含积分） */
    public void queryAuto(Context context, String VIN, ResultCallback<MyAuto> callback) {
        // Same parsing and failure rules as the detail request, only keyed by VIN.
        api.queryAuto(VIN, autoHandler(context, callback));
    }

    /* ---------- 删除、选择 ---------- */

    public void deleteAuto(Context context, String myAutoID, final ResultCallback<String> callback) {
        // Unlike the list and detail requests, this handler is built with true, true, and the raw
        // content string goes to the callback unparsed.
        api.deleteAuto(myAutoID, new ApiResponseHandler(context, true, true) {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onFailure(isConnectFailure(statusCode, throwable));
            }
        });
    }

    /**
     * 记录当前车辆；selected 为 false 时，若它正是当前车辆则清除
     */
    public void setSelectedAuto(Context context, MyAuto auto, boolean selected) {
        AutoInfoManager manager = AutoInfoManager.getInstance();
        // With selected true the given car is stored as is, so a null car clears the stored one.
        // With false the stored car is cleared only when its myAutoID equals the given one;
        // TextUtils.equals also treats two null IDs as equal.
        if (selected) {
            manager.saveAutoJson(context, auto, "selected_auto_json");
        } else {
            MyAuto current = manager.loadAuto(context, "selected_auto_json");
            if (current != null && auto != null && TextUtils.equals(current.myAutoID, auto.myAutoID)) {
                manager.saveAutoJson(context, null, "selected_auto_json");
            }
        }
    }

    public MyAuto getSelectedAuto(Context context) {
        // Reads back the car stored by setSelectedAuto, or null when none is stored.
        return AutoInfoManager.getInstance().loadAuto(context, "selected_auto_json");
    }

    /** 选择车辆：打开车辆列表，requestCode 回传 */
    public void chooseAuto(Activity activity, MyAuto auto, String filter, String shopID, int requestCode, Bundle extras) {
        // A supplied extras bundle is filled in place and sent, so its earlier keys travel too.
        // requestCode is sent both as the flagActivity extra and as the navigation request code.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("shopID", shopID);
        bundle.putInt("flagActivity", requestCode);
        bundle.putParcelable(AutoNavigator.KEY_MY_AUTO, auto);
        bundle.putString("filter", filter);
        ARouter.getInstance().build("/MyAuto/auto_list_Info").with(bundle).navigation(activity, requestCode);
    }

    /** 带车辆进入保养首页 */
    public void toMaintenance(Activity activity, int flagActivity, MyAuto auto, String filter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AutoNavigator.KEY_MY_AUTO, auto);
        bundle.putInt("flagActivity", flagActivity);
        // Started without a request code, so no result comes back to the calling activity.
        ARouter.getInstance().build("/4S/MaintenanceHomeActivity").with(bundle).navigation(activity);
    }

    /** 车币使用规则 */
    public String getUsageRuleUrl() {
        // Built with ApiUrls.buildUrl, like the pages in AutoH5Urls.
        return ApiUrls.buildUrl("/Html/autoFundRule");
    }
}
