/*
 * Reuses the special-car filter form, but on confirm it opens FilterSeriesResultActivity with the
 * collected parameters instead of returning them to the caller.
 */
package com.ixroro.mall.thirdshop.activity.auto.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.activity.FilterSeriesResultActivity;

import java.util.HashMap;

/**
 * 新车筛选: 条件同特价车筛选, 确认后列出符合条件的车系
 */
@Route(path = "/4S/ThirdShopFilterForNewAuto")
public class ThirdShopFilterForNewAuto extends ThirdShopFilterForSpecialAuto {

    @Override
    protected void onFilterConfirmed(HashMap<String, String> params) {
        // Fills siteID from the current site only when the launching intent gave no site_id.
        if (!params.containsKey("siteID")) params.put("siteID", SiteManager.getInstance(this).getSiteId());
        Intent intent = new Intent(this, FilterSeriesResultActivity.class);
        intent.putExtra(FilterSeriesResultActivity.EXTRA_DATA, params);
        startActivity(intent);
    }
}
