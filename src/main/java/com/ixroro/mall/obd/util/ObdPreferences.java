/*
 * Stores the OBD module's settings in the sharedPreferences inherited from LocationHelper, built
 * from the Context given to the constructor. Plain values are kept as strings or a boolean. Oil
 * price, car safeties and the province history are kept as JSON through JsonUtil. Writes use
 * apply, so a new value is readable at once while the disk write happens in the background.
 * Missing entries give "" for strings, true for the cycle flag, and an empty JSON object or array
 * for the JSON values.
 */
package com.ixroro.mall.obd.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.obd.model.CarSafety;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.LinkedList;

// obd 参数项
public class ObdPreferences extends LocationHelper {
    private static final String KEY_DEFAULT_CYCLE = "default_cycle";
    private static final String KEY_OBD_CODE = "obd_code";
    private static final String KEY_OIL_PRICE = "oil_price";
    private static final String KEY_HISTORY_PROVINCE = "history_province";
    private static final String KEY_OBD_SN = "obd_sn";
    private static final String KEY_SAFETY = "safety";
    private static final String KEY_CAR_ID = "car_id";
    /**
     * The cap on how many provinces addHistoryProvince keeps.
     */
    private static final int MAX_HISTORY_COUNT = 6;


    public ObdPreferences(Context context) {
        super(context);
    }

    /**
     * 设置当前code
     */
    public void setObdCode(String obdCode) {
        sharedPreferences.edit().putString(KEY_OBD_CODE, obdCode).apply();
    }

    /**
     * 获取当前code
     *
     * @return 码
     */
    public String getObdCode() {
        // Returns "" rather than null when no code has been saved.
        return sharedPreferences.getString(KEY_OBD_CODE, "");
    }

    public void setCarId(String carID) {
        sharedPreferences.edit().putString(KEY_CAR_ID, carID).apply();
    }


    public String getCarId() {
        return sharedPreferences.getString(KEY_CAR_ID, "");
    }

    /**
     * 是否使用默认周期
     */
    public void setDefaultCycle(boolean mode) {
        sharedPreferences.edit().putBoolean(KEY_DEFAULT_CYCLE, mode).apply();
    }

    //是否使用默认周期，默认true
    public boolean isDefaultCycle() {
        // Defaults to true, so a fresh install uses the default cycle until setDefaultCycle(false)
        // is called.
        return sharedPreferences.getBoolean(KEY_DEFAULT_CYCLE, true);
    }

    /**
     * 保存obd的sn
     */
    public void setObdSn(String sn) {
        sharedPreferences.edit().putString(KEY_OBD_SN, sn).apply();
    }

    /**
     * 获取obd的sn
     */
    public String getObdSn() {
        return sharedPreferences.getString(KEY_OBD_SN, "");
    }

    /**
     * 设置汽油价格
     */
    public void setOilPrice(OilPrice oilPrice) {
        sharedPreferences.edit().putString(KEY_OIL_PRICE, JsonUtil.toJson(oilPrice)).apply();
    }

    /**
     * 获取汽油价格
     */
    public OilPrice getOilPrice() {
        // With nothing saved, the JSON "{}" is parsed, so the result comes from an empty object
        // rather than a missing key.
        return JsonUtil.fromJson(sharedPreferences.getString(KEY_OIL_PRICE, "{}"), OilPrice.class);
    }

    //获取历史选择；
    public LinkedList<String> getHistoryProvinces() {
        LinkedList<String> history = new LinkedList<>();
        String historyStr = sharedPreferences.getString(KEY_HISTORY_PROVINCE, null);
        // A missing or empty entry leaves the new empty list in place, so this branch never
        // returns null.
        if (!TextUtils.isEmpty(historyStr)) {
            history = JsonUtil.fromJson(historyStr, new TypeToken<LinkedList<String>>() {
            });
        }
        return history;
    }

    //插入一个历史选择；最多存6条
    public void addHistoryProvince(String province) {
        if (!TextUtils.isEmpty(province)) {
            LinkedList<String> provinceLinkedList = getHistoryProvinces();
            // Removing the province before re-adding it keeps each province once. For example,
            // adding B to [A, B, C] gives [B, A, C].
            provinceLinkedList.remove(province);//去重
            provinceLinkedList.addFirst(province);//添加第一条
            // The oldest entries fall off the end. A seventh distinct province brings the size to
            // 7, and the last entry is removed, leaving 6.
            while (provinceLinkedList.size() > MAX_HISTORY_COUNT) {//最多存6条
                provinceLinkedList.removeLast();
            }
            // The explicit LinkedList type is passed so that the stored JSON reads back through
            // the same TypeToken in getHistoryProvinces.
            String json = JsonUtil.toJson(provinceLinkedList, new TypeToken<LinkedList<String>>() {
            }.getType());
            sharedPreferences.edit().putString(KEY_HISTORY_PROVINCE, json).apply();
        }
    }

    /**
     * 保存safetyDatas
     */
    public void setCarSafeties(ArrayList<CarSafety> safetyDatas) {
        sharedPreferences.edit().putString(KEY_SAFETY, JsonUtil.toJson(safetyDatas)).apply();
    }

    /**
     * 获取safetyDatas
     */
    public ArrayList<CarSafety> getCarSafeties() {
        // Defaults to "[]", so with nothing saved the parse starts from an empty array.
        return JsonUtil.fromJson(sharedPreferences.getString(KEY_SAFETY, "[]"), new TypeToken<ArrayList<CarSafety>>() {
        });
    }
}
