/*
 * Loads the list of info categories with a parameterless GET and returns it to the callback as a
 * list of InfoType parsed by Gson.
 */
package com.ixroro.autonews.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.model.pojos.InfoType;
import com.ixroro.mall.auto.callback.Callbacks;

import java.util.ArrayList;

/**
 * 资讯分类
 */
public class AutoInfoTypeModel {
    private Context context;
    private DataStore dataStore = new DataStore();

    public AutoInfoTypeModel(Context context) {
        this.context = context;
    }

    public void loadInfoTypes(Callbacks.ResultCallback<ArrayList<InfoType>> callback) {
        // No parameters are sent, so null is passed in place of a RequestParams.
        dataStore.get(context, "/AutoInfo/guideList", null, new TypeToken<ArrayList<InfoType>>() {
        }.getType(), callback);
    }
}
