/*
 * Shows a selectable list of areas grouped under the first letter of their pinyin, with a side bar
 * of letter tags. loadData reads the area JSON from preferences when both cache flags are set;
 * otherwise it requests the list through AreaApi and, on an empty response or a failure, falls
 * back to any cached JSON. Each path rebuilds siteGroups with groupByPinyin before calling
 * setupSideBar, which reads that field, so the assignment must come first. A child click or
 * onSiteSelected stores the chosen site code and related fields in prefs.
 */
package com.ixroro.mall.thirdshop.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.core.model.SiteGroupBean;
import com.ixroro.mall.site.BaseListActivity;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.views.adapter.SiteExpandableAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * 选择站点
 */
@Route(path = "/4S/ChooseSiteActivity")
public class ChooseSiteActivity extends BaseListActivity {

    private static final String TAG = ChooseSiteActivity.class.getSimpleName();

    private ArrayList<AreaCategory> areaCategories = new ArrayList<>();
    /**
     * Grouped, tag-sorted form of areaCategories; it backs the adapter and the side bar tags.
     */
    private ArrayList<SiteGroupBean> siteGroups = new ArrayList<>();

    private SiteManager siteCache;

    @Override
    protected void initView() {
        // loadData reads prefs, so it has to be set before loadData runs.
        prefs = new SharedPrefsHelper(this);
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyViewEnabled(true);
        siteCache = SiteManager.getInstance(this);
    }

    @Override
    protected void loadData() {
        // The cache is used only when both flags hold; otherwise the list comes from the network.
        if (this.prefs.isAreaCached() && this.prefs.isSiteCacheValid()) {
            //读取缓存数据
            String cached = this.prefs.getCachedAreas();
            this.areaCategories = JsonUtil.fromJson(cached, new TypeToken<ArrayList<AreaCategory>>() {
            });
            // A null parse result gives an empty group list instead of passing null to
            // groupByPinyin.
            siteGroups = areaCategories == null
                    ? new ArrayList<SiteGroupBean>() : groupByPinyin(areaCategories);
            SiteExpandableAdapter adapter = new SiteExpandableAdapter(this.siteGroups);
            siteList.setAdapter(adapter);
            setupSideBar(adapter);
        } else {
            AreaApi areaApi = new AreaApi();
            areaApi.requestAreaList(new ApiResponseHandler(this) {
                @Override
                public void onSuccess(String content) {
                    // Set even when the response turns out to be empty.
                    prefs.setAreasLoaded(true);
                    areaCategories = JsonUtil.fromJson(content, new TypeToken<ArrayList<AreaCategory>>() {
                    });
                    // Only a non-empty response replaces the cached JSON and updates SiteManager;
                    // an empty one leaves the earlier cache in place and reads it back instead.
                    if (areaCategories != null && areaCategories.size() > 0) {
                        prefs.saveAreas(content);
                        prefs.setSiteCacheValid(true);
                        siteCache.saveAreaCategories(areaCategories);
                    } else if (prefs.isAreaCached()) {
                        String cached = prefs.getCachedAreas();
                        areaCategories = JsonUtil.fromJson(cached, new TypeToken<ArrayList<AreaCategory>>() {
                        });
                        // An unreadable cache becomes an empty list. With no cache at all,
                        // areaCategories keeps the parsed value, and a null value is handled by
                        // the check below.
                        if (areaCategories == null) {
                            areaCategories = new ArrayList<AreaCategory>();
                        }
                    }
                    siteGroups = areaCategories == null
                            ? new ArrayList<SiteGroupBean>() : groupByPinyin(areaCategories);
                    SiteExpandableAdapter adapter = new SiteExpandableAdapter(siteGroups);
                    siteList.setAdapter(adapter);
                    setupSideBar(adapter);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                    // On failure the cached list is shown if one exists; only without a cache does
                    // the base class handle the error.
                    if (prefs.isAreaCached()) {
                        String cached = prefs.getCachedAreas();
                        areaCategories = JsonUtil.fromJson(cached, new TypeToken<ArrayList<AreaCategory>>() {
                        });
                        siteGroups = areaCategories == null
                                ? new ArrayList<SiteGroupBean>() : groupByPinyin(areaCategories);
                        SiteExpandableAdapter adapter
                                = new SiteExpandableAdapter(siteGroups);
                        siteList.setAdapter(adapter);
                        setupSideBar(adapter);
                    } else super.onFailure(statusCode, headers, rawJsonData, throwable);
                }
            });
        }
    }

    private void setupSideBar(SiteExpandableAdapter adapter) {
        // Every group is expanded, so all areas are visible under their letter.
        PriceFormatter.expandAllGroups(adapter, siteList);
        String[] tags = new String[siteGroups.size()];
        // i and j advance together, so letterIndex maps each tag to its group position; for groups
        // A, B, H this gives A→0, B→1, H→2.
        for (int i = 0, j = 0; i < siteGroups.size(); i++, j++) {
            tags[i] = siteGroups.get(i).groupTag;
            letterIndex.put(siteGroups.get(i).groupTag, j);
        }
        sideBar.setSideTag(tags);
        sideBar.setVisibility(View.VISIBLE);
    }

    /**
     * 数据分组
     */
    private ArrayList<SiteGroupBean> groupByPinyin(ArrayList<AreaCategory> datas) {
        ArrayList<SiteGroupBean> groupBeen = new ArrayList<>();
        for (int i = 0, n = datas.size(); i < n; i++) {
            // The tag is the first pinyin character, upper-cased for comparison; "beijing" gives
            // "B".
            String tag = datas.get(i).pinyin.substring(0, 1);
            boolean hasGroup = false;
            // Linear search for an existing group with the same upper-case tag; areas keep their
            // input order inside a group.
            for (int j = 0; j < groupBeen.size(); j++) {
                if (groupBeen.get(j).groupTag.equals(tag.toUpperCase())) {
                    groupBeen.get(j).areaCategories.add(datas.get(i));
                    hasGroup = true;
                    break;
                }
            }
            if (!hasGroup) {
                SiteGroupBean newGroup = new SiteGroupBean();
                newGroup.groupTag = tag.toUpperCase();
                newGroup.areaCategories = new ArrayList<>();
                newGroup.areaCategories.add(datas.get(i));
                groupBeen.add(newGroup);
            }
        }
        if (groupBeen.size() > 0) {
            // Groups are ordered by String.compareTo on the tag, so "A" comes before "B", and the
            // side bar follows the same order.
            Collections.sort(groupBeen, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByTag((SiteGroupBean) o1, (SiteGroupBean) o2);
                }

                public int compareByTag(SiteGroupBean group1, SiteGroupBean group2) {
                    return group1.groupTag.compareTo(group2.groupTag);
                }
            });
        }
        return groupBeen;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Logger.info(TAG, "onChildClick: " + groupPosition + "----" + childPosition);
        // The adapter's children are AreaCategory objects, hence the cast.
        AreaCategory areaCategory = (AreaCategory) parent.getExpandableListAdapter()
                .getChild(groupPosition, childPosition);
        String siteName = areaCategory.areaName;
        // The area's pinyin is what gets stored as the site code.
        String siteCode = areaCategory.pinyin;
        Logger.debug(TAG, siteCode);
        this.prefs.saveSiteCode(siteCode);
        // Province and city come from the first areaGroup entry, and only when that list is
        // non-empty.
        if (areaCategory.areaGroup != null && areaCategory.areaGroup.size() > 0) {
            this.prefs.setProvince(areaCategory.areaGroup.get(0).province);
            this.prefs.setCity(areaCategory.areaGroup.get(0).city);
        }
        showSelectedArea(siteName);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onSiteSelected(String s) {
        // In code mode the incoming value is first resolved to an area name, so both the code
        // lookup and saveSiteName work with a name.
        if (isCodeMode) s = siteCache.resolveAreaName(s);
        String siteCode = siteCache.getSiteCode(s);
        this.prefs.saveSiteCode(siteCode);
        this.prefs.saveSiteName(s);
    }

    @Override
    protected LinkedList<String> getHistoryList() {
        // The history list shown by the base list comes straight from prefs.
        return this.prefs.getHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
