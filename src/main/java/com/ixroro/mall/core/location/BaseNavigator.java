/*
 * Static navigation helpers that open pages by route through ARouter, or through an Intent when
 * the target class or a fragment is given. Each helper packs its arguments into a Bundle under
 * fixed keys, and the target page must read them back under the same keys. A result is requested
 * only when an Activity, or a fragment, is available to receive it.
 */
package com.ixroro.mall.core.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.model.ImageModel;
import com.ixroro.mall.auto.model.MyAuto;

import java.util.ArrayList;

/**
 * 页面跳转（ARouter路由）
 */
public class BaseNavigator {
    /**
     * These paths must match the routes declared on the target pages, or ARouter will not find
     * them.
     */
    public static final String ROUTE_MAIN = "/Mall/MainHome";
    public static final String ROUTE_WEB = "/Common/WebH5";
    public static final String ROUTE_ORDER_LIST = "/OrderDetail/MyOrderListActivity";
    public static final String ROUTE_IMAGE_PAGER = "/Image/ImagePagerActivity";
    public static final String ROUTE_CHOOSE_SITE = "/4S/ChooseSiteActivity";
    public static final String ROUTE_CHOOSE_BRAND = "/Common/choose_brand";
    public static final String ROUTE_AUTO_INFO = "/MyAuto/auto_list_Info";

    public static void toWhere(Context context, String path) {
        toWhere(context, path, null);
    }

    public static void toWhere(Context context, String path, Bundle bundle) {
        // The two-argument form passes a null bundle here, so this call has to accept null.
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    protected static void toWhereForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * 页面收到的参数，没有时为空Bundle
     */
    public static Bundle getBundleExtra(Activity activity) {
        // getExtras is null when the intent carries no extras, so a new empty Bundle is returned
        // instead and callers can read defaults without a null check.
        Bundle extras = activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    public static void toH5Activity(Context context, String title, String url) {
        toWhere(context, ROUTE_WEB, h5Bundle(title, url));
    }

    /**
     * toHome is added on top of the title and url.
     */
    public static void toH5Activity(Context context, String title, String url, boolean toHome) {
        Bundle bundle = h5Bundle(title, url);
        bundle.putBoolean("toHome", toHome);
        toWhere(context, ROUTE_WEB, bundle);
    }

    public static void toH5Activity(Context context, String title, String url, boolean toHome, boolean showShare) {
        Bundle bundle = h5Bundle(title, url);
        bundle.putBoolean("toHome", toHome);
        // show_share is added next to toHome, and the web page reads both by these keys.
        bundle.putBoolean("show_share", showShare);
        toWhere(context, ROUTE_WEB, bundle);
    }

    public static void toH5ActivityBundle(Context context, Class<? extends Activity> cls, String title, String url, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The caller's bundle is applied first and the title and url after it, so those two keys
        // in the bundle are replaced by the arguments.
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtras(h5Bundle(title, url));
        context.startActivity(intent);
    }

    private static Bundle h5Bundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * 回到首页的某个tab
     */
    public static void toMain(Context context, int tabIndex) {
        // CLEAR_TOP together with SINGLE_TOP closes the pages above an existing main page and
        // delivers tab_index to that instance instead of creating a new one.
        ARouter.getInstance().build(ROUTE_MAIN).withInt("tab_index", tabIndex)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
    }

    public static void toMyOrderList(Context context) {
        toWhere(context, ROUTE_ORDER_LIST);
    }

    public static void toChooseSite(Activity activity, int requestCode, String siteName) {
        Bundle bundle = new Bundle();
        // The current site name goes along, and the picked site comes back through
        // onActivityResult with requestCode.
        bundle.putString("site_name", siteName);
        toWhereForResult(activity, ROUTE_CHOOSE_SITE, bundle, requestCode);
    }

    public static void toChooseBrandActivity(Context context, MyAuto myAuto, int requestCode, String brandId, boolean showSeries) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("myAuto_Intent_KEY", myAuto);
        bundle.putString("brandID", brandId);
        bundle.putBoolean("showSeries", showSeries);
        // A result can only be requested from an Activity. From any other context the page opens
        // without a result and requestCode is dropped.
        if (context instanceof Activity) {
            toWhereForResult((Activity) context, ROUTE_CHOOSE_BRAND, bundle, requestCode);
        } else {
            toWhere(context, ROUTE_CHOOSE_BRAND, bundle);
        }
    }

    /**
     * 大图浏览
     */
    public static void toPhotoView(Context context, String[] imageUrls, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("image_urls", imageUrls);
        bundle.putInt("image_index", index);
        toWhere(context, ROUTE_IMAGE_PAGER, bundle);
    }

    /**
     * Collects largeImage from each ImageModel in order, so index points to the same position in
     * images and in the url array.
     */
    public static void toViewLagerPic(int index, ArrayList<ImageModel> images, Context context, Bundle bundle) {
        String[] urls = new String[images.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = images.get(i).largeImage;
        }
        // The caller's bundle is reused when given, so any existing values under image_urls and
        // image_index are overwritten.
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putStringArray("image_urls", urls);
        extras.putInt("image_index", index);
        toWhere(context, ROUTE_IMAGE_PAGER, extras);
    }

    /**
     * 拍照（矩形取景框），照片路径在返回的"photo_path"里
     */
    public static void toTakeRectPhoto(Fragment fragment, int requestCode) {
        // Started from the fragment, so the result is delivered to the fragment's onActivityResult
        // with requestCode; the photo path comes back under photo_path.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), com.ixroro.mall.camera.RectCameraActivity.class), requestCode);
    }

    /**
     * 个人中心的车辆信息
     */
    public static void pointToCenterAutoInfo(Context context) {
        // Opens the vehicle information page by route with no arguments.
        toWhere(context, ROUTE_AUTO_INFO);
    }
}
