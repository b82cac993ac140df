/*
 * Turns the point-store filter panel's checked grid cells into request parameters and sizes that
 * panel against the screen width. It also filters a user's vehicles to those that are complete and
 * authenticated. buildFilterParams and the deprecated legacy variant both read checked positions
 * from list views and join the chosen values under each filter's key.
 */
package com.ixroro.mall.pointstore.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.GridView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.pointstore.helper.TextSpanUtil;
import com.ixroro.mall.pointstore.model.filter.FilterItems;
import com.ixroro.mall.pointstore.model.filter.PointFilter;
import com.ixroro.util.ScreenUtils;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城, 通用模块里面的公共类的方法
 *
 */
public class FilterUtils {

    /**
     * filters and gvArr are parallel: grid j holds the items of filter j, so gvArr needs at least
     * filters.size() entries. A null grid contributes nothing. The key comes from the last checked
     * item, and values are joined with "||". Example: items A, B, C with positions 0 and 2 checked
     * gives "A||C".
     */
    public static Map<String, String> buildFilterParams(List<PointFilter> filters, AbsListView[] gvArr) {
        Map<String, String> params = new HashMap<>();
        int j = 0;
        for (PointFilter filter : filters) {
            StringBuilder builder = new StringBuilder();
            String filterKey = "";
            int i = 0;
            for (FilterItems item : filter.getFilterItem()) {
                if (gvArr[j] != null && gvArr[j].isItemChecked(i)) {
                    filterKey = item.filterKey;
                    builder.append(item.filterValue).append("||");
                }
                i++;
            }
            // Filters with nothing checked add no key; a later filter using the same key
            // overwrites an earlier one.
            if (builder.length() > 0) {
                params.put(filterKey, builder.substring(0, builder.length() - "||".length()));
            }
            j++;
        }
        return params;
    }

    /**
     * 判断车型信息是否完整
     */
    public static boolean isAutoComplete(MyAuto auto) {
        // Complete means brand, series and autoModel are all non-null and non-empty.
        return !TextUtils.isEmpty(auto.brand) && !TextUtils.isEmpty(auto.series) && !TextUtils.isEmpty(auto.autoModel);
    }

    /**
     * 过滤未认证的车型
     *
     * @param autoModels 所有车型
     * @return 已认证的车型
     */
    public static ArrayList<MyAuto> filterAuthenticatedAutos(ArrayList<MyAuto> autoModels) {
        // Returns a new list in input order; the input list is not modified.
        ArrayList<MyAuto> models = new ArrayList<>();
        for (MyAuto autoModel : autoModels) {
            if (isAutoComplete(autoModel) && autoModel.authenticated == 1) {
                models.add(autoModel);
            }
        }
        return models;
    }

    /**
     * True when the measured text is wider than half the panel minus three 10dp gaps. Example: a
     * 1080px screen gives a panel of 864, half is 432; at 3px per dp the gaps take 90, so the
     * limit is 342.
     */
    public static boolean isItemWide(Context context, String itemValue, final int itemWidth) {
        return TextSpanUtil.measureTextWidth(context, itemValue, itemWidth) > getPanelWidth(context) / 2 - ScreenUtils.dpToPx(context, 10.0F) * 3;
    }

    public static int getPanelWidth(Context context) {
        // Multiplies before dividing, so integer division truncates only once: 1080 gives 864.
        return ScreenUtils.getScreenWidth(context) * 4 / 5;
    }

    /**
     * 将筛选出的参数构造成参数表
     */
    @Deprecated
    public static Map<String, String> buildFilterParamsLegacy(List<FilterItems> filterItems, List<FilterItems> filterSites, GridView filterScoreGv, AbsListView filterSiteGv) {
        Map<String, String> params = new HashMap<>();
        StringBuilder builder0 = new StringBuilder();
        String filterKey0 = "";
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterScoreGv.isItemChecked(i)) {
                filterKey0 = filterItems.get(0).filterKey;
                builder0.append(filterItems.get(i).filterValue).append(",");
            }
        }
        StringBuilder builder1 = new StringBuilder();
        String filterKey1 = "";
        for (int i = 0; i < filterSites.size(); i++) {
            if (filterSiteGv.isItemChecked(i)) {
                filterKey1 = filterSites.get(0).filterKey;
                builder1.append(filterSites.get(i).filterValue).append(",");
            }
        }
        if (builder0.length() > 0) {
            // Drops the trailing separator; the length check keeps the substring from going
            // negative when nothing is checked.
            params.put(filterKey0, builder0.substring(0, builder0.length() - 1));
        }
        if (builder1.length() > 0) {
            params.put(filterKey1, builder1.substring(0, builder1.length() - 1));
        }
        return params;
    }

}
