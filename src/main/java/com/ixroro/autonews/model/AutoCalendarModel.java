/*
 * Fetches the new-car launch calendar for one year with a GET to the calendar endpoint. It uses
 * the DataStore and Context supplied by the caller, and the caller's callback receives the
 * response parsed as a list of AutoCalendar.
 */
package com.ixroro.autonews.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.mall.auto.callback.Callbacks;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 新车上市日历
 */
public class AutoCalendarModel {
    private DataStore dataStore;
    private Context context;

    public AutoCalendarModel(DataStore dataStore, Context context) {
        this.dataStore = dataStore;
        this.context = context;
    }

    public void loadCalendar(String year, Callbacks.ResultCallback<ArrayList<AutoCalendar>> callback) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson could not build an ArrayList<AutoCalendar> and would produce a list of untyped
        // objects instead.
        dataStore.get(context, "/AutoInfo/autoCalendar", params, new TypeToken<ArrayList<AutoCalendar>>() {
        }.getType(), callback);
    }
}
