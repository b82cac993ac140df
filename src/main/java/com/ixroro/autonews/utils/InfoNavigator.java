/*
 * Opens an info item by route path. Images-type items go to the photo route; every other type,
 * including null, goes to the picture-text route. Both routes receive the ID under
 * AutoGalleryActivity's info-ID key.
 */
package com.ixroro.autonews.utils;

import android.content.Context;
import android.os.Bundle;

import com.ixroro.autonews.activities.AutoGalleryActivity;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.mall.core.location.BaseNavigator;

/**
 * 打开资讯：图集进大图页，其余进图文详情
 */
public class InfoNavigator {

    public static void openInfo(String infoID, AutoInformation.Type type, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(AutoGalleryActivity.EXTRA_INFO_ID, infoID);
        BaseNavigator.toWhere(context, type == AutoInformation.Type.Images ? "/AutoNews/PhotoInformation" : "/AutoNews/PicTxt", bundle);
    }
}
