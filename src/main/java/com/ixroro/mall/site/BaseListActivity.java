/*
 * Base for area lists. onCreate sets the layout through initLayout, finds optional views by id,
 * and wires child clicks, side bar letters, the search action and pull-to-refresh. It then calls
 * hooks in a fixed order: initPresenter, initView, initViews, initHeader, initListeners,
 * updateTitle, load (bindList, loadData, loadCities), initAdapter and onPrepared. Header choices
 * and searches go through onAreaChosen to showSelectedArea, which calls onSiteSelected, returns
 * the name and finishes.
 */
package com.ixroro.mall.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixroro.aroundservice.presenter.LocationPresenter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.location.preference.SharedPreferencesHelper;
import com.ixroro.mall.core.views.SideBar;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 城市/省份/站点选择列表的基类：搜索框、定位城市、历史记录、可展开列表和字母索引条。
 * 子类按需覆盖 init/load 回调，在 onChildClick 中处理列表点击。
 */
public abstract class BaseListActivity extends BaseActivity2 implements ExpandableListView.OnChildClickListener, RefreshListener {
    protected View searchBar, headerView;
    protected ExpandableListView listView, siteList, expandableListView;
    protected SideBar sideBar;
    protected PtrFrameLayout refreshFrame;
    protected RefreshHelper refreshHelper;
    protected RequestFailView failView;
    /**
     * One SharedPrefsHelper is shared under both names.
     */
    protected SharedPrefsHelper prefs, cacheState;
    protected SharedPreferencesHelper session;
    protected LocationPresenter locationPresenter;
    /**
     * Side bar lookup from letter to group position; letterIndex is checked first, then
     * initialPositions.
     */
    protected Map<String, Integer> letterIndex = new HashMap<>();
    protected Map<String, Integer> initialPositions = new ArrayMap<>();
    /**
     * clickFromPositionCity is set only by tapping the located city and is read in
     * showSelectedArea.
     */
    protected boolean clickFromPositionCity, isCodeMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = cacheState = new SharedPrefsHelper(this);
        session = SharedPreferencesHelper.getInstance();
        // Runs before any findViewById so a subclass layout can supply its own views; missing ids
        // leave fields null, hence the checks below.
        initLayout();
        searchBar = findViewById(R.id.search_bar);
        // Three names refer to the same list view.
        listView = siteList = expandableListView = (ExpandableListView) findViewById(R.id.list);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        refreshFrame = (PtrFrameLayout) findViewById(R.id.refresh_frame);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        // Without a refresh frame, refreshHelper stays null, which is why the enable setters check
        // it.
        if (refreshFrame != null) refreshHelper = new RefreshHelper(this, refreshFrame, this);
        if (listView != null) listView.setOnChildClickListener(this);
        if (sideBar != null) sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int position, String key, StringBuffer keySB) {
                // E.g. "B" in letterIndex selects that group; a key found in neither map does
                // nothing.
                Integer group = letterIndex.containsKey(key) ? letterIndex.get(key) : initialPositions.get(key);
                if (group != null && listView != null) listView.setSelectedGroup(group);
            }
        });
        if (searchBar instanceof EditText) ((EditText) searchBar).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed and empty input is ignored, but the action is still consumed
                // by returning true.
                String area = v.getText().toString().trim();
                if (!TextUtils.isEmpty(area)) onAreaChosen(area);
                return true;
            }
        });
        initPresenter();
        initView();
        initViews();
        initHeader();
        initListeners();
        updateTitle();
        load();
        // initAdapter runs after load, so the load hooks start before any adapter is set.
        initAdapter();
        onPrepared();
    }

    private void load() {
        bindList();
        loadData();
        loadCities();
    }

    protected void initLayout() {
        setContentView(R.layout.activity_base_list);
    }

    /**
     * 列表头：定位城市和历史记录，点击即选择
     */
    protected void initHeader() {
        if (listView == null) return;
        headerView = getLayoutInflater().inflate(R.layout.header_base_list, listView, false);
        // The city is read once while the header is built; the click handler uses this captured
        // value.
        final String city = new LocationHelper(this).getCity();
        TextView cityView = (TextView) headerView.findViewById(R.id.location_city);
        cityView.setText(TextUtils.isEmpty(city) ? "定位失败" : city);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(city)) {
                    showMessage("未获取到定位城市");
                    return;
                }
                clickFromPositionCity = true;
                onAreaChosen(city);
            }
        });
        LinkedList<String> history = loadHistory();
        ViewGroup historyLayout = (ViewGroup) headerView.findViewById(R.id.history_layout);
        for (final String name : history) {
            // Blank history entries get no row.
            if (TextUtils.isEmpty(name)) continue;
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_base_list_history, historyLayout, false);
            item.setText(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAreaChosen(name);
                }
            });
            historyLayout.addView(item);
        }
        // The history title is hidden when no row was added, including when every entry was blank.
        headerView.findViewById(R.id.history_title).setVisibility(historyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        listView.addHeaderView(headerView);
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initAdapter() {
    }

    protected void bindList() {
    }

    protected void loadData() {
    }

    protected void loadCities() {
    }

    protected void onPrepared() {
    }

    protected void updateTitle() {
    }

    /**
     * By default this returns the empty list from getHistoryList, so no rows appear unless a
     * subclass overrides one of them.
     */
    protected LinkedList<String> loadHistory() {
        return getHistoryList();
    }

    protected LinkedList<String> getHistoryList() {
        return new LinkedList<>();
    }

    protected void saveHistory(String value) {
    }

    /**
     * 点击定位城市、历史记录或搜索：子类处理后把选中的站点返回
     */
    protected void onAreaChosen(String area) {
        showSelectedArea(area);
    }

    protected void onSiteSelected(String siteName) {
    }

    /**
     * 子类记下选中的站点后返回它（"position"，返回码 RESULT_FIRST_USER 即 1），点的是定位城市时带上 clickFromPositionCity
     */
    protected void showSelectedArea(String siteName) {
        onSiteSelected(siteName);
        // RESULT_FIRST_USER sets this result apart from the RESULT_OK results of chooseProvince
        // and selectCity.
        Intent data = new Intent().putExtra("position", siteName);
        if (clickFromPositionCity) data.putExtra("clickFromPositionCity", true);
        setResult(RESULT_FIRST_USER, data);
        finish();
    }

    protected void chooseProvince(String province) {
        // Returns the province under "province" with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("province", province));
        finish();
    }

    protected void selectCity(String city, String cityId) {
        // Returns the name under "city" and the id under "cityid".
        setResult(RESULT_OK, new Intent().putExtra("city", city).putExtra("cityid", cityId));
        finish();
    }

    protected void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Retrying reruns all three load hooks.
     */
    protected void onRetry() {
        load();
    }

    @Override
    public void onRefresh() {
        // refreshComplete is called as soon as load returns; it does not wait for any request that
        // load starts.
        load();
        refreshHelper.refreshComplete(refreshFrame);
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (refreshHelper != null) refreshHelper.setPullEnabled(enabled);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (refreshHelper != null) refreshHelper.setLoadMoreEnabled(enabled);
    }

    /**
     * 开启后列表为空时显示"暂无数据"和重新加载按钮
     */
    protected void setEmptyViewEnabled(boolean enabled) {
        // Does nothing when the layout lacks the list or the fail view.
        if (listView == null || failView == null) return;
        if (enabled) {
            failView.setEmptyDescription("暂无数据");
            failView.setActionButton("重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        }
        // Disabling only detaches the empty view; text set earlier on failView stays.
        listView.setEmptyView(enabled ? failView : null);
    }

    protected void setHeaderVisible(boolean visible) {
        if (headerView != null) headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setListVisible(boolean visible) {
        if (listView != null) listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
