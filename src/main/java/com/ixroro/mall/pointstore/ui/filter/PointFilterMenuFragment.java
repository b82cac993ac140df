/*
 * Drives the filter side menu: it loads filter groups from PointStoreApi, shows them through
 * PointFilterMainItem rows, and turns the checked options into request parameters. Selections live
 * in the three inner views held in filterLists, which rows fill as they bind, and filters and
 * filterLists use the same indexes. EventBus events drive the flow: a checked option in group 0
 * reloads groups 1 and 2, any toggle in group 1 reloads group 2, and string events refresh the
 * site, reset choices, reselect the car's brand or publish parameters. The integralRange group is
 * always split out and posted separately.
 */
package com.ixroro.mall.pointstore.ui.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.adapter.BaseListAdapter;
import com.ixroro.mall.core.views.adapter.item.AdapterItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.model.filter.PointFilter;
import com.ixroro.mall.pointstore.util.FilterUtils;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PointFilterMenuFragment extends BaseMvpFragment implements View.OnClickListener {
    public static final String REFRESH = "refresh";
    public static final String RESET_FILTER = "resetFilter";
    public static final String CLOSE_MENU = "close_menu";
    public static final String OPEN_MENU = "open_menu";
    public static final String REFRESH_LIST_BY_FILTER_PARAM = "refresh_list_by_filter_param";
    private ListView listView;
    private BaseListAdapter<PointFilter> filterAdapter;
    private List<PointFilter> filters;
    private AbsListView[] filterLists;
    private PointStoreApi api;

    /**
     * The last parameters built from the selections; each time they are rebuilt from filters and
     * filterLists rather than updated step by step.
     */
    Map<String, String> filterParams = new HashMap<>();
    private PointFilterMainItem mainItem;

    private MyAuto auto;
    private String siteId = "";

    /**
     * The car is stored in the fragment arguments so that initData can read it back under the same
     * key.
     */
    public static PointFilterMenuFragment newInstance(MyAuto auto) {
        PointFilterMenuFragment fragment = new PointFilterMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("myAuto_Intent_KEY", auto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_choose_menu;
    }

    @Override
    public void initViews(View view) {
        listView = (ListView) findView(R.id.lv);
        findView(R.id.reset).setOnClickListener(this);
        findView(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
        auto = getArguments().getParcelable("myAuto_Intent_KEY");
        PointFilterMenuFragment.this.getHelper().eventBus.register(this);
        api = new PointStoreApi();
        // Three slots, one per filter group; rows fill them as they bind, so a slot stays null
        // until its group has been shown.
        filterLists = new AbsListView[3];
        initAdapter();
        loadFilters(false);
    }


    public void setAuto(MyAuto auto) {
        this.auto = auto;
    }

    /**
     * isCheckedAuto preselects the car's brand in group 0 after loading; this only takes effect if
     * group 0 has already been bound and has registered its view.
     */
    public void loadFilters(final boolean isCheckedAuto) {
        // Without a car, the brand parameter is empty.
        String brand = auto != null ? auto.getBrand() : "";
        api.getFilterArguments(brand, siteId, new ApiResponseHandler(hostActivity) {
            @Override
            public void onSuccess(String response) {
                filters = JsonUtil.fromJson(response, new TypeToken<List<PointFilter>>() {
                });
                if (filters != null) {
                    // 积分区间单独发出，并从筛选列表中移除
                    int pointIndex = 99;
                    for (int i = 0; i < filters.size(); i++) {
                        if (filters.get(i).filterLabel.equals("integralRange")) {
                            // The points range goes to its own subscriber instead of being shown
                            // as a group here.
                            getHelper().eventBus.post(new Event(filters.get(i), "integralRange"));
                            pointIndex = i;
                        }
                    }
                    if (pointIndex != 99) {
                        filters.remove(pointIndex);
                    }
                    filterAdapter.setData(filters);
                    // The check is set on the existing view, so positions follow the label order
                    // in filters.get(0).
                    if (isCheckedAuto && auto != null && !TextUtils.isEmpty(auto.brand) &&
                            filters != null && filters.get(0) != null && filterLists != null &&
                            filterLists[0] != null) {
                        for (int i = 0; i < filters.get(0).filterItem.size(); i++) {
                            if (auto.brand.equals(filters.get(0).filterItem.get(i).label)) {
                                filterLists[0].setItemChecked(i, true);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }


    private void initAdapter() {
        filterAdapter = new BaseListAdapter<PointFilter>() {
            @Override
            public AdapterItem createItem(Object o) {
                mainItem = new PointFilterMainItem(filterLists);
                return mainItem;
            }
        };
        listView.setAdapter(filterAdapter);
    }

    @Subscribe
    public void getEventModel(Event event) {
        // A checked brand arrives here from PointFilterItem, with its label as the payload.
        if ("brandName".equals(event.what)) {
            String brandName = event.obj.toString();
            brandName = TextUtils.isEmpty(brandName) ? "" : brandName;
            api.getFilterArguments(brandName, siteId, new ApiResponseHandler(hostActivity) {
                @Override
                public void onSuccess(String response) {
                    List<PointFilter> filt = JsonUtil.fromJson(response, new TypeToken<List<PointFilter>>() {
                    });
                    if (filt != null) {
                        int pointIndex = 99;
                        for (int i = 0; i < filt.size(); i++) {
                            if (filt.get(i).filterLabel.equals("integralRange")) {
                                getHelper().eventBus.post(new Event(filt.get(i), "integralRange"));
                                pointIndex = i;
                            }
                        }
                        if (pointIndex != 99) {
                            filt.remove(pointIndex);
                        }
                        // Groups 1 and 2 of the current filters get fresh lists filled from the
                        // same positions of the trimmed response, so group 0 and its brand choice
                        // stay untouched; filters must already hold at least three groups.
                        filters.get(1).filterItem = new ArrayList<>();
                        filters.get(2).filterItem = new ArrayList<>();
                        filters.get(1).filterItem.addAll(filt.get(1).filterItem);
                        filters.get(2).filterItem.addAll(filt.get(2).filterItem);
                        filterAdapter.setData(filters);
                        // Choices in groups 1 and 2 are cleared because their options were
                        // replaced, while group 0 keeps the chosen brand.
                        for (int i = 0; i < filterLists.length; i++) {
                            if (filterLists[i] != null && i != 0) {
                                filterLists[i].clearChoices();
                            }
                        }

                    }
                }
            });
        } else if ("projectName".equals(event.what)) {
            // Builds parameters from the current selections to read the chosen brand and project;
            // a missing key becomes an empty string.
            filterParams = FilterUtils.buildFilterParams(filters, filterLists);
            String projectName = filterParams.get("project");
            String brandName = filterParams.get("brand");
            projectName = TextUtils.isEmpty(projectName) ? "" : projectName;
            brandName = TextUtils.isEmpty(brandName) ? "" : brandName;
            api.getFilterArgumentsByProject(brandName, projectName, siteId, new ApiResponseHandler(hostActivity) {
                @Override
                public void onSuccess(String response) {
                    List<PointFilter> filt = JsonUtil.fromJson(response, new TypeToken<List<PointFilter>>() {
                    });
                    if (filt != null) {
                        int pointIndex = 99;
                        for (int i = 0; i < filt.size(); i++) {
                            if (filt.get(i).filterLabel.equals("integralRange")) {
                                getHelper().eventBus.post(new Event(filt.get(i), "integralRange"));
                                pointIndex = i;
                            }
                        }
                        if (pointIndex != 99) {
                            filt.remove(pointIndex);
                        }
                        // Only group 2 is replaced and cleared here; groups 0 and 1 keep their
                        // options and choices.
                        filters.get(2).filterItem = new ArrayList<>();
                        filters.get(2).filterItem.addAll(filt.get(2).filterItem);
                        filterAdapter.setData(filters);
                        for (int i = 0; i < filterLists.length; i++) {
                            if (filterLists[i] != null && i == 2) {
                                filterLists[i].clearChoices();
                            }
                        }
                    }
                }
            });
        } else if (event.what.equals(REFRESH)) {
            // REFRESH carries a new car; every choice is cleared and the reload preselects that
            // car's brand.
            auto = (MyAuto) event.obj;
            for (AbsListView list : filterLists) {
                if (list != null) {
                    list.clearChoices();
                }
            }
            loadFilters(true);
        }
    }

    @Subscribe
    public void getEvent(String event) {
        if (event.equals("refresh_site")) {
            // The new site id is used by every later filter request; the reload does not preselect
            // a brand.
            siteId = SiteManager.getInstance(hostActivity).getSiteId();
            loadFilters(false);
        } else {
            if (event.equals(CLOSE_MENU)) {
                // Closing the menu publishes the current selections, the same as the OK button.
                postFilterParams();
            }
            if (event.equals(OPEN_MENU)) {
                // Reopening re-checks the car's brand in group 0 if that group's view is
                // registered; other selections are kept.
                if (auto != null && !TextUtils.isEmpty(auto.brand) &&
                        filters != null && filters.get(0) != null && filterLists != null &&
                        filterLists[0] != null) {
                    for (int i = 0; i < filters.get(0).filterItem.size(); i++) {
                        if (auto.brand.equals(filters.get(0).filterItem.get(i).label)) {
                            filterLists[0].setItemChecked(i, true);
                            break;
                        }
                    }
                }
            }
            if (event.equals(RESET_FILTER)) {
                for (AbsListView list : filterLists) {
                    if (list != null) {
                        list.clearChoices();
                    }
                }
                // Redraws the rows so that option chips drop their checked look.
                filterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void postFilterParams() {
        // FilterUtils turns the checked positions of each group into request parameters, which are
        // posted under REFRESH_LIST_BY_FILTER_PARAM.
        filterParams = FilterUtils.buildFilterParams(filters, filterLists);
        getHelper().eventBus.post(new Event(filterParams, REFRESH_LIST_BY_FILTER_PARAM));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset) {
            // Reset clears every option and reloads, which restores the server's groups for the
            // car's brand and preselects that brand.
            for (AbsListView list : filterLists) {
                if (list != null) {
                    list.clearChoices();
                }
            }
            loadFilters(true);
        } else if (id == R.id.ok) {
            postFilterParams();
        }
    }
}
