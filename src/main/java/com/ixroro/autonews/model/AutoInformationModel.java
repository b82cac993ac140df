/*
 * Issues the two list requests of the info pages: the home data in one call, and a page of info
 * items for one category code. Both go through this instance's DataStore and report through the
 * callback given to each call.
 */
package com.ixroro.autonews.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.mall.auto.callback.Callbacks;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 资讯首页与分类资讯列表
 */
public class AutoInformationModel {
    /**
     * Sent as count with every loadInfoList request. Being public, code outside the class can read
     * it.
     */
    public static final int PAGE_SIZE = 15;
    private Context context;
    private DataStore dataStore = new DataStore();

    public AutoInformationModel(Context context) {
        this.context = context;
    }

    public void loadHomeData(Callbacks.ResultCallback<AutoInfoHomeData> callback) {
        dataStore.get(context, "/AutoInfo/home", null, AutoInfoHomeData.class, callback);
    }

    /**
     * @param guideCode 分类，"-1" 为最新
     */
    public void loadInfoList(String guideCode, int page, Callbacks.ResultCallback<ArrayList<AutoInformation>> callback) {
        RequestParams params = new RequestParams();
        params.put("guideCode", guideCode);
        params.put("page", page);
        params.put("count", PAGE_SIZE);
        // The TypeToken keeps the element type so the response parses to an
        // ArrayList<AutoInformation>.
        dataStore.get(context, "/AutoInfo/infoList", params, new TypeToken<ArrayList<AutoInformation>>() {
        }.getType(), callback);
    }
}
