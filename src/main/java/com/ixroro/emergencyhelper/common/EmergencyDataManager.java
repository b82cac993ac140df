/*
 * Prepares emergency-helper data on the device. groupAndSave sorts a JSON list of named entries
 * into groups by the first letter of each name's spelling, then writes the non-empty groups as
 * JSON. cacheAccidentSites builds the accident-scene list from three string arrays and writes it
 * the same way. Both end in writeFile, which stores files under CACHE_DIR/emergencyassistant; the
 * other helpers build URLs and resolve or log resource ids.
 */
package com.ixroro.emergencyhelper.common;

import android.content.Context;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.model.AccidentSite;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.model.EmergencyList;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Function:
 * 整合车险和紧急电话录入事故信息
 */
public class EmergencyDataManager {
    public static final String INSURANCE = "insurance";
    public static final String BRAND = "brand";
    public static final String RESCUE = "rescue";
    public static final String ACCIDENT_SITE = "accident_site";

    private static final String LOG_TAG = "Log.J";

    /**
     * Evaluated when the class is first loaded, so GlobalConfig.context must already be set by
     * then or class initialization fails.
     */
    public static final String CACHE_DIR = GlobalConfig.context.getCacheDir().getAbsolutePath();

    public static final String API_BASE_URL = ApiUrls.host;

    /**
     * A drawable entry name is appended to form an android.resource URI, the same
     * package/type/entry scheme that logResourceUri prints.
     */
    private static final String DRAWABLE_URI_PREFIX = "android.resource://"+ "hxqc.mall" + "/drawable/";
    //索引表
    private static String[] INDEX_LETTERS = new String[]{
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"
    };

    /**
     * 按首字母分组并保存
     * @param fileName
     * @param data
     */
    public static void groupAndSave(String fileName, String data) {
        SpellingConverter converter = SpellingConverter.getInstance();

        EmergencyList list = JsonUtil.fromJson(data, new TypeToken<EmergencyList>() {
        });
        String firstLetter;
        for (int i = 0; i < list.Data.size(); i++) {
            //获取首字母
            firstLetter = converter.toSpelling(list.Data.get(i).Name).substring(0, 1);
            firstLetter = firstLetter.toUpperCase();
            if (firstLetter.matches("[0-9A-Z]")) {
                list.Data.get(i).Code = firstLetter.toUpperCase();
            } else {
                list.Data.get(i).Code = "#";
            }
        }
        // 实例化，每个组的标识
        ArrayList<EmergencyGroup> groups = new ArrayList<EmergencyGroup>();
        // One group per INDEX_LETTERS entry, built in that order, so the output runs 0-9, A-Z,
        // then "#"; each of the 37 passes scans the whole list.
        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            EmergencyGroup model = new EmergencyGroup();
            model.groupTag = INDEX_LETTERS[i];

            model.group = new ArrayList<>();
            for (int j = 0; j < list.Data.size(); j++) {
                if (list.Data.get(j).Code.equals(INDEX_LETTERS[i])) {
                    model.group.add(list.Data.get(j));
                }
            }
            groups.add(model);
        }
        // 去掉空的分组
        ArrayList<EmergencyGroup> nonEmptyGroups = new ArrayList<EmergencyGroup>();
        // Letters with no entries are dropped, so only populated sections are written.
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).group.isEmpty()) {
                nonEmptyGroups.add(groups.get(i));
            }
        }
        String json = JsonUtil.toJson(nonEmptyGroups);
        writeFile(fileName, json);
    }

    /**
     * 保存json字符串到本地
     *
     * @param fileName 文件名
     * @param json     文件内容，json格式字符串
     */
    public static void writeFile(String fileName, String json) {
        String path = CACHE_DIR + "/emergencyassistant/" + fileName;
        try {
            File file = new File(path);
            // Parent directories and the file are created only when the file is missing;
            // FileOutputStream without append then overwrites any earlier content.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset.
                stream.write(json.getBytes());
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no signal that the write did not
            // happen.
            e.printStackTrace();
        }
    }

    /**
     * 读取本地数据文件
     */
    public static void openCachedFile(Context context, String fileName) {
        EmergencyStorage.readAsset(context, CACHE_DIR + "/emergencyassistant/" + fileName);
    }

    /**
     * 缓存事故现场图示的资源源文件
     *
     * @param context
     */
    public static void cacheAccidentSites(Context context) {
        ArrayList<AccidentSite> sites = new ArrayList<>();
        String[] urls = context.getResources().getStringArray(R.array.accident_site_url);
        String[] titles = context.getResources().getStringArray(R.array.accident_site_title);
        String[] images = context.getResources().getStringArray(R.array.accident_site_img);
        // The three arrays are read in parallel by index, so titles and images need at least as
        // many entries as urls.
        for (int i = 0; i < urls.length; i++) {
            AccidentSite site = new AccidentSite();
            site.name = titles[i];
            site.url = API_BASE_URL + urls[i];
            site.sourceImg = DRAWABLE_URI_PREFIX + images[i];
            sites.add(site);
        }
        String json = JsonUtil.toJson(sites);
        writeFile("hx_accident_site_json", json);
    }

    public static void logResourceUri(Context context, int resId){
        Uri uri = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId) + "/" +
                context.getResources().getResourceTypeName(resId) + "/" +
                context.getResources().getResourceEntryName(resId));
        Logger.debug(LOG_TAG, uri.toString());
    }
    public static String getGuideUrl(){
        return API_BASE_URL + "/helper/gzd.html";
    }

    public static int getResourceId(Context context, String name, String defType) {
        int drawableId = 0;
        try{
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no resource matches, and the catch also leaves 0, so 0
            // is the only "not found" result.
            drawableId = context.getResources().getIdentifier(name, defType, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawableId;
    }

}
