/*
 * Reads text and images from the app's assets. It also keeps the user's emergency contact data in
 * one shared preference entry, "emergency_telephone", holding a JSON map from module index to
 * EmergencyLocalModel. saveTelephone does a read-modify-write of that whole map, and loadTelephone
 * and loadAllTelephones decode it on each call, so each read sees the latest save. Read failures
 * are printed and turned into empty or null results rather than thrown.
 */
package com.ixroro.emergencyhelper.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.mall.core.location.preference.SharedPreferencesHelper;
import com.ixroro.util.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

/**
 * Function:
 * 车务助手本地数据的读取与保存
 */
public class EmergencyStorage {

    /**
     * 读取assets目录下文本文件
     *
     * @param context   上下文
     * @param fileName  文件名
     * @return 返回读取的文件内容
     */
    public static String readAsset(Context context, String fileName) {

        String result = "";
        //获取输入流
        InputStream mAssets = null;
        try {
            mAssets = context.getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8; any failure leaves the result as the empty string.
            int len = mAssets.available();
            byte[] buffer = new byte[len];
            mAssets.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mAssets != null) {
                try {
                    mAssets.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取asset目录下的图片
     * @param context
     * @param filename asset图片地址
     * @return
     */
    public static Drawable loadAssetDrawable(Context context, String filename) {
        Drawable d = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(filename);
            // Returns null if opening or decoding throws, OutOfMemoryError included, since every
            // such path is caught.
            d = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            if(e != null){
                e.printStackTrace();
            }
        } catch(OutOfMemoryError e){
            if(e != null){
                e.printStackTrace();
            }
        }catch(Exception e){
            if(e != null){
                e.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return d;
    }

    /**
     * 保存每项车务助手所有的数据到本地
     * @param index 车务助手的每个模块的对应下标
     * @param data 对应的数据
     */
    @SuppressLint("UseSparseArrays")
    public static void saveTelephone(int index, EmergencyLocalModel data){
        String dataStr = SharedPreferencesHelper.getInstance().getString("emergency_telephone", "");
        HashMap<Integer, EmergencyLocalModel> dataMap;
        // With nothing stored yet a new map is started; otherwise the stored map is decoded first,
        // so entries for other indexes survive the save.
        if (TextUtils.isEmpty(dataStr)){
            dataMap = new HashMap<>();
        } else {
            dataMap = JsonUtil.fromJson(dataStr, new TypeToken<HashMap<Integer, EmergencyLocalModel>>(){});
        }
        // put replaces any earlier entry for the same index, and the whole map is then written
        // back under the one key.
        dataMap.put(index, data);
        dataStr = JsonUtil.toJson(dataMap);
        SharedPreferencesHelper.getInstance().put("emergency_telephone", dataStr);
    }

    /**
     * 获取对应模块的数据
     * @param index 车务助手的每个模块的对应下标
     * @return 本地存储的数据
     */
    public static EmergencyLocalModel loadTelephone(int index){
        String localStr = SharedPreferencesHelper.getInstance().getString("emergency_telephone", "");
        EmergencyLocalModel data = null;
        if (!TextUtils.isEmpty(localStr)){
            HashMap<Integer, EmergencyLocalModel> localModelMap = JsonUtil.fromJson(localStr, new TypeToken<HashMap<Integer, EmergencyLocalModel>>() {
            });
            // Null when nothing is stored or when this index has no entry.
            data = localModelMap.get(index);
        }
        return data;
    }


    /**
     * 获取所有的数据
     * @return HashMap<Integer, EmergencyLocalModel> 存储所有的数据， 其中key 为模块的下标
     */
    public static HashMap<Integer, EmergencyLocalModel> loadAllTelephones(){
        String localStr = SharedPreferencesHelper.getInstance().getString("emergency_telephone", "");
        HashMap<Integer, EmergencyLocalModel> dataMap = null;
        if (!TextUtils.isEmpty(localStr)){
            dataMap = JsonUtil.fromJson(localStr, new TypeToken<HashMap<Integer, EmergencyLocalModel>>() {
            });
        }
        // Null, not an empty map, when nothing has been saved; TelephoneAdapter.bindHolder checks
        // for that null.
        return dataMap;
    }
}
