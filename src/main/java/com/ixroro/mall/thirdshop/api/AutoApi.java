/*
 * Client for the car-selection, car-review and car-parameter endpoints. Most methods build a URL
 * with completeUrl against the auto-grade base, fill RequestParams and issue a GET through
 * gGetUrl, which passes the response to the caller's handler. getItemParameter uses the auto base
 * instead. sendAutoGrade is the one write: it runs the text fields and scores through
 * getDESRequestParams, adds up to six compressed image files and posts everything as multipart.
 * saveCompressedImage does the image work by downscaling each photo into the external cache
 * directory.
 */
package com.ixroro.mall.thirdshop.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.photolibrary.imageutil.BitmapDecoder;
import com.ixroro.util.BitmapUtil;
import com.ixroro.util.ScreenUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;

public class AutoApi extends BaseApi {

    @Override
    protected String completeUrl(String relativeUrl) {
        // Every relative path in this class except itemParameter resolves against the auto-grade
        // base.
        return ApiUrls.getAutoGradeUrl(relativeUrl);
    }

    /**
     * Resolves the same way as completeUrl.
     */
    protected String toFullUrl(String relativeUrl) {
        return ApiUrls.getAutoGradeUrl(relativeUrl);
    }

    /*********    车选型     *********/

    /**
     * 品牌
     */
    public void getBrands(AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Filter/brand");
        // The brand list takes no parameters, so an empty RequestParams is sent.
        gGetUrl(url, new RequestParams(), responseHandler);
    }

    /**
     * 系列
     */
    public void getSeries(String brand, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Filter/series");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        gGetUrl(url, params, responseHandler);
    }

    /**
     * 返回车型
     */
    public void getModels(String brand, String series, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Filter/model");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        // The series goes out under the key serie here, while the other endpoints use series.
        params.put("serie", series);
        gGetUrl(url, params, responseHandler);
    }


    /********    车评     *********/

    /**
     * 获取车评
     */
    public void getAutoGrades(String extID, String brand, String series, int page, int count,
                              AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/AutoGrade");
        RequestParams params = new RequestParams();
        params.put("extID", extID);
        params.put("brand", brand);
        params.put("series", series);
        // page and count select a slice of the review list and are sent exactly as passed.
        params.put("page", page);
        params.put("count", count);
        gGetUrl(url, params, responseHandler);
    }


    /*********   车详细      *********/

    public void getAutoInfoRelevant(String extID, String brand, String series, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Index/autoInfoRelevant");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("series", series);
        gGetUrl(url, params, handler);
    }

    /********   参数配置    ********/

    /**
     * 获取车型参数
     */
    public void getItemParameter(boolean isExt, String id, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // isExt picks the key: true sends the id as extID, false sends it as itemID, so one method
        // serves both kinds of id.
        if (isExt) {
            params.put("extID", id);
        } else {
            params.put("itemID", id);
        }
        // Uses the auto base URL rather than the auto-grade base that completeUrl applies.
        gGetUrl(ApiUrls.getAutoUrl("/Auto/itemParameter"), params, responseHandler);
    }

    /********    车评分     ********/

    /**
     * 发送车评
     *
     * @param extID           外部ID
     * @param brand           品牌
     * @param series          系列
     * @param content         内容
     * @param imagePath1      图片
     * @param imagePath2      图片
     * @param imagePath3      图片
     * @param imagePath4      图片
     * @param imagePath5      图片
     * @param imagePath6      图片
     * @param comfort         舒适
     * @param space           空间
     * @param power           动力
     * @param fuelConsumption 油耗
     * @param appearance      外观
     * @param interiorTrimming 内饰
     */
    public void sendAutoGrade(Context context, String extID, String brand, String series, String content,
                              String imagePath1, String imagePath2, String imagePath3,
                              String imagePath4, String imagePath5, String imagePath6,
                              int comfort, int space, int power,
                              int fuelConsumption, int appearance,  int interiorTrimming,
                              AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/AutoGrade/send");
        RequestParams params = new RequestParams();
        params.put("extID", extID);
        params.put("brand", brand);
        params.put("series", series);
        params.put("content", content);
        // Scores are sent as their decimal text; for example, a comfort of 4 becomes "4".
        params.put("comfort", "" + comfort);            //舒适性
        params.put("space", "" + space);                //空间
        params.put("power", "" + power);                //动力
        params.put("fuelConsumption", "" + fuelConsumption);
        params.put("appearance", "" + appearance);      //外观
        params.put("interiorTrimming", "" + interiorTrimming);  //内饰

        // Only the text fields and the URL go through getDESRequestParams. The image files are
        // added to the returned params afterwards, so they are outside that step.
        params = getDESRequestParams(url, params);

        // Each image slot is optional. Blank paths are skipped, and a path whose compression
        // throws is logged and dropped, so the review still posts with the remaining images.
        if (!TextUtils.isEmpty(imagePath1)) {
            try {
                params.put("image1", saveCompressedImage(context, imagePath1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imagePath2)) {
            try {
                params.put("image2", saveCompressedImage(context, imagePath2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imagePath3)) {
            try {
                params.put("image3", saveCompressedImage(context, imagePath3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imagePath4)) {
            try {
                params.put("image4", saveCompressedImage(context, imagePath4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imagePath5)) {
            try {
                params.put("image5", saveCompressedImage(context, imagePath5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(imagePath6)) {
            try {
                params.put("image6", saveCompressedImage(context, imagePath6));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Multipart post, so the File values upload as file parts.
        client.postMultipart(url, params, responseHandler);
    }

    public File saveCompressedImage(Context context, String imagePath) throws IOException {
        // Decodes a thumbnail bounded by the screen size, so a large photo is not loaded at full
        // resolution.
        Bitmap bitmap = BitmapDecoder.decodeThumbnail(imagePath, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        // The name is "temp", then epoch seconds, then an int from 1000 to 9999 (Math.random() *
        // 9000 + 1000, truncated). For example, seconds 1000 and random 4321 give
        // temp10004321.jpg.
        String path = context.getExternalCacheDir().getPath() + "/temp" + System.currentTimeMillis() / 1000 + (int) (Math.random() * 9000 + 1000) + ".jpg";
        BitmapUtil.compressAndSave(bitmap, 640, 640, path, 96);
        File file = new File(path);
        // Only the written file is needed from here on, so the decoded bitmap is recycled before
        // returning.
        bitmap.recycle();
        return file;
    }


}
