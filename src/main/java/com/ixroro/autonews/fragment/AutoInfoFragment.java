/*
 * Shows car news as tabs, with a ViewPager of per-category fragments under a TabLayout and a
 * horizontal calendar strip above them. After its views are bound, the fragment asks a presenter
 * for the info types, and the presenter's callbacks rebuild the tab list with a fixed "最新" tab
 * first. The first rebuild also loads home data once: the news list goes to the latest-news page
 * and the calendar entries go to the calendar adapter. The last chosen tab name is kept in a
 * static field and reselected on resume and after each rebuild. A second set of members does the
 * same job for a sticky-nav layout with its own presenter, flag and static tab name.
 */
package com.ixroro.autonews.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixroro.autonews.adapter.CalendarAdapter;
import com.ixroro.autonews.adapter.TabPagerAdapter;
import com.ixroro.autonews.presenter.AutoInfoDetailPresenter;
import com.ixroro.autonews.model.AutoEvent;
import com.ixroro.autonews.model.AutoInfoTypeModel;
import com.ixroro.autonews.model.AutoInformationModel;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.InfoType;
import com.ixroro.autonews.view.AutoInfoLoadView;
import com.ixroro.autonews.view.AutoInfoView;
import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.autonews.presenter.AutoInfoPresenter;
import com.ixroro.autonews.widget.CalendarSnapHelper;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.adapter.SpaceItemDecoration;
import com.ixroro.mall.core.views.stikynavlayout.StickyNavLayout;
import com.ixroro.autonews.view.HomeDataView;
import com.ixroro.mall.auto.callback.Callbacks.ResultCallback;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.CarCompareRouter;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import hxqc.mall.R;

public class AutoInfoFragment extends BaseFragment implements View.OnClickListener, AutoInfoLoadView,
        AutoInfoView, RefreshListener {
    /**
     * Event code 4096 (bit 12), the only code onEvent acts on; it has the same value as
     * REFRESH_EVENT_CODE.
     */
    public static final int REFRESH_CODE = 1 << 12;
    /**
     * Event code 8192 (bit 13), the same value as SECOND_EVENT_CODE.
     */
    public static final int CHANGE_CODE = 1 << 13;
    /**
     * Static, so the last chosen tab name outlives this fragment instance, and
     * selectLastSelectedTab can reselect the tab after the view is rebuilt.
     */
    public static String selectedTabName = "最新";
    private ViewPager viewPager;

    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Pages are index-aligned with infoTypes, so entry i pairs with infoTypes.get(i) and entry 0
     * is the latest-news page. The list goes to the adapter in bindTabLayout and is later refilled
     * in place, not replaced.
     */
    private ArrayList<BaseFragment> fragments;

    private RequestFailView requestFailView;

    private Toolbar toolbar;
    private AutoInfoDetailPresenter presenter;
    private AutoInformationModel informationModel;
    private AutoInfoTypeModel infoTypeModel;
    private MainActivity mainActivity;
    /**
     * Set once home data has been requested, so later rebuilds do not fetch it again. A refresh
     * event clears it, and the next rebuild then reloads.
     */
    private boolean loaded;

    /**
     * Tab definitions in display order, rebuilt by applyInfoTypes; the list is empty until the
     * first type response arrives.
     */
    private ArrayList<InfoType> infoTypes = new ArrayList<>();
    private ImageButton matchButton;
    private RecyclerView topList;
    private CalendarAdapter calendarAdapter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Kept so that each rebuild can remove the previous listener before adding a new one; without
     * that, listeners would build up on viewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * The presenter's first type result; the cast expects an ArrayList<InfoType> and throws
     * ClassCastException for anything else.
     */
    @Override
    public void renderData(Object object) {
        ArrayList<InfoType> infoTypes = (ArrayList<InfoType>) object;
        showInfoTypes(infoTypes);
    }

    /**
     * The presenter's later type results take the same cast and end in the same rebuild as
     * renderData.
     */
    @Override
    public void showData(Object object) {
        ArrayList<InfoType> infoTypes = (ArrayList<InfoType>) object;
        refreshInfoTypes(infoTypes);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(hxqc.mall.R.layout.fragment_auto_info, container, false);
    }

    /**
     * Created once and reused across rebuilds, so home data that arrives later still reaches the
     * fragment on page 0.
     */
    private LatestInfoFragment latestFragment;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchButton = (ImageButton) view.findViewById(R.id.fab_auto_match);
        matchButton.setOnClickListener(this);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);
        requestFailView.setEmptyDescription("暂无数据");
        requestFailView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button reloads only the info types; home data follows only if loaded
                // is false.
                presenter.loadInfoTypes(AutoInfoFragment.this, infoTypeModel);
            }
        });

        // Must exist before bindTabLayout, which hands this list to the adapter.
        fragments = new ArrayList<>();
        bindCoordinator(view);
        bindTopList(view);
        // bindViewPager must run before bindTabLayout, because bindTabLayout sets the adapter on
        // viewPager.
        bindViewPager(view);
        bindToolbar(view);
        bindTabLayout(view);

        informationModel = new AutoInformationModel(hostActivity);
        infoTypeModel = new AutoInfoTypeModel(hostActivity);
        presenter = new AutoInfoDetailPresenter();
        // The type request starts only after the views and the adapter exist, because its
        // callbacks rebuild the tabs through them.
        presenter.loadInfoTypes(this, infoTypeModel);
        // Guarded because EventBus throws if the same subscriber is registered twice, for example
        // when the view is created again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void bindCoordinator(View view) {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.auto_info_coordinator);
    }

    private void bindViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any types have loaded, infoTypes is empty and nothing is selected.
        selectLastSelectedTab();
    }

    private void bindTabLayout(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        // infoTypes is still empty here, so the adapter starts with zero titles until
        // applyInfoTypes fills the list.
        pagerAdapter.setTitles(getTabNames(infoTypes));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Maps each type to its guideName in the same order; an empty list gives an empty array.
     */
    public String[] getTabNames(ArrayList<InfoType> infoTypes) {
        String[] titles = new String[infoTypes.size()];
        for (int i = 0; i < infoTypes.size(); i++) {
            titles[i] = infoTypes.get(i).guideName;
        }
        return titles;
    }

    private void bindTopList(View view) {
        topList = (RecyclerView) view.findViewById(R.id.auto_info_top_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topList.setLayoutManager(linearLayoutManager);
    }

    private void bindToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("汽车资讯");
        toolbar.setTitleTextColor(Color.WHITE);
    }


    private void loadHomeData() {
        Logger.info(getClass().getSimpleName(), "loadData");
        // News results go to homeCallback and calendar results go to calendarCallback.
        presenter.loadHomeData(homeCallback, calendarCallback, informationModel);
    }

    /**
     * If the latest-news fragment has not been created yet, the list is dropped; errors are
     * ignored.
     */
    private HomeDataView homeCallback = new HomeDataView() {
        @Override
        public void showHomeData(AutoInfoHomeData homeData) {
            if (latestFragment != null) {
                latestFragment.showInfoList(homeData.infoList);
            }
        }

        @Override
        public void showError(String error) {
        }
    };

    /**
     * Creates the calendar adapter on the first non-null calendar list and afterwards only swaps
     * its items. A null list leaves the strip as it is, and failures are ignored.
     */
    private ResultCallback<AutoInfoHomeData> calendarCallback = new ResultCallback<AutoInfoHomeData>() {
        @Override
        public void onSuccess(AutoInfoHomeData autoInfoHomeData) {

            // Logs the number of calendar entries, or 0 when the list is null.
            Logger.debug("Log.J", "response: " + (autoInfoHomeData.AutoCalendar != null ? autoInfoHomeData.AutoCalendar.size() : 0));

            if (autoInfoHomeData.AutoCalendar != null) {
                if (calendarAdapter == null) {
                    calendarAdapter = new CalendarAdapter(getActivity(), autoInfoHomeData.AutoCalendar, false, true);
                    topList.setAdapter(calendarAdapter);
                } else {
                    calendarAdapter.setItems(autoInfoHomeData.AutoCalendar);
                }
            }
        }

        @Override
        public void onFailure(boolean isNetError) {
        }
    };

    /**
     * Forwards the news list the same way as homeCallback.
     */
    private HomeDataView extraHomeCallback = new HomeDataView() {
        @Override
        public void showHomeData(AutoInfoHomeData homeData) {
            if (latestFragment != null) {
                latestFragment.showInfoList(homeData.infoList);
            }
        }

        @Override
        public void showError(String error) {
        }
    };

    @Subscribe
    public void onEvent(AutoEvent event) {
        // Null events and all codes other than 4096 are ignored. loaded is cleared before the
        // reload so that the rebuild which follows also fetches home data again.
        if (event != null && event.eventCode == AutoInfoFragment.REFRESH_CODE) {
            loaded = false;
            presenter.loadInfoTypes(this, infoTypeModel);
        }
    }

    /**
     * Rebuilds the tabs from the server list. For example, input [A, 最新, B] gives the tabs 最新, A,
     * B: the fixed 最新 tab with code -1 always comes first, and a server entry with that name is
     * skipped.
     */
    private void applyInfoTypes(ArrayList<InfoType> infoTypes) {
        this.infoTypes.clear();
        fragments.clear();

        // Any earlier failure state is replaced by the content.
        coordinatorLayout.setVisibility(View.VISIBLE);
        requestFailView.setVisibility(View.GONE);
        if (latestFragment == null) {
            latestFragment = LatestInfoFragment.newInstance();
        }
        fragments.add(latestFragment);
        this.infoTypes.add(new InfoType("最新", "-1"));
        // Each remaining type gets a new TypeInfoFragment built from its guideCode. infoTypes and
        // fragments grow together, so they stay index-aligned.
        for (int i = 0; i < infoTypes.size(); i++) {
            InfoType type = infoTypes.get(i);
            if (!type.guideName.equals("最新")) {
                TypeInfoFragment fragment = TypeInfoFragment.newInstance(type.guideCode);
                this.infoTypes.add(type);
                fragments.add(fragment);
            }
        }
        // Titles must be set before notifyDataSetChanged. setupWithViewPager then rebuilds the
        // tabs from the adapter's pages and titles.
        pagerAdapter.setTitles(getTabNames(this.infoTypes));
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

        // Five or more tabs, counting 最新, scroll; four or fewer share the width.
        if (this.infoTypes.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Besides moving the tab indicator, the listener records the selected page's name. The
        // size check skips positions beyond the current list.
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (AutoInfoFragment.this.infoTypes.size() > position)
                    AutoInfoFragment.selectedTabName = AutoInfoFragment.this.infoTypes.get(position).guideName;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // If the remembered name is not among the new types, this call selects nothing.
        selectLastSelectedTab();
        // Home data is loaded only on the first rebuild, until a refresh event clears loaded.
        if (!loaded) {
            loaded = true;
            loadHomeData();
        }
    }

    /**
     * Hides the tabs and the content and shows the empty state; msg itself is not displayed.
     */
    @Override
    public void renderMessage(String msg) {
        tabLayout.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);
    }

    /**
     * showInfoTypes and refreshInfoTypes both end in applyInfoTypes, so the first load and a
     * refresh rebuild the tabs the same way.
     */
    public void showInfoTypes(ArrayList<InfoType> infoTypes) {
        applyInfoTypes(infoTypes);
    }


    public void refreshInfoTypes(ArrayList<InfoType> infoTypes) {
        applyInfoTypes(infoTypes);
    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageTitle() {
        return "汽车资讯";
    }


    @Override
    public boolean canLoadMore() {
        // Load-more is switched off, so onLoadMore has nothing to do.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_auto_match:
                CarCompareRouter.openCarCompareList(hostActivity);
                break;
        }
    }

    // Selects the tab whose name matches the last selected tab name
    public void selectLastSelectedTab() {
        // Every matching index is selected in turn, so if several types share the name, the last
        // match wins. A null tab is skipped, but the pager still moves.
        for (int i = 0; i < infoTypes.size(); i++) {
            if (selectedTabName.equals(infoTypes.get(i).guideName)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    tab.select();
                }
                viewPager.setCurrentItem(i);
            }
        }
    }

    // ===== Variant with the sticky nav layout (fragment_auto_info_3) and AutoInfoPresenter =====
    public static String currentGuideName = "最新";
    /**
     * Same values as REFRESH_CODE (4096) and CHANGE_CODE (8192).
     */
    public static final int REFRESH_EVENT_CODE = 4096;
    public static final int SECOND_EVENT_CODE = 8192;
    private static final String LOG_TAG = "Log.J";
    /**
     * Reused across setupTabs calls, in the same way as latestFragment.
     */
    private LatestInfoFragment latestInfoFragment;
    private TabPagerAdapter tabPagerAdapter;
    private AutoInfoPresenter infoPresenter;
    private AutoInfoTypeModel typeModel;
    private StickyNavLayout stickyNavLayout;
    /**
     * The sticky-layout counterpart of loaded: it stops setupTabs from reloading home data until
     * onStickyEvent clears it.
     */
    private boolean dataRequested;
    /**
     * Hands the news list to latestInfoFragment, or drops it if that fragment is not yet created.
     */
    private HomeDataView homeDataView = new HomeDataView() {
        @Override
        public void showHomeData(AutoInfoHomeData autoInfoHomeData) {
            if (latestInfoFragment != null) {
                latestInfoFragment.showInfoList(autoInfoHomeData.infoList);
            }
        }

        @Override
        public void showError(String message) {

        }
    };

    /**
     * Both type results are cast to ArrayList<InfoType> and end in setupTabs.
     */
    @Override
    public void showResult(Object resultMode) {
        showStickyInfoTypes((ArrayList<InfoType>) resultMode);
    }

    @Override
    public void showResults(Object resultModels) {
        showInfoTypeList((ArrayList<InfoType>) resultModels);
    }


    /**
     * On success the calendar entries are replaced. On failure they are cleared with an empty list
     * so old entries disappear. Both paths need the calendarAdapter created in bindStickyTopList.
     */
    private Callbacks.ResultCallback<AutoInfoHomeData> calendarCallbacks = new Callbacks.ResultCallback<AutoInfoHomeData>() {
        @Override
        public void onSuccess(AutoInfoHomeData results) {
            calendarAdapter.setItems(results.AutoCalendar);
        }

        @Override
        public void onFailure(boolean isEmpty) {
            ArrayList<AutoCalendar> autoCalendars = new ArrayList<>();
            calendarAdapter.setItems(autoCalendars);
        }

    };

    /**
     * Forwards the news list the same way as homeDataView.
     */
    private HomeDataView spareHomeDataView = new HomeDataView() {
        @Override
        public void showHomeData(AutoInfoHomeData autoInfoHomeData) {
            if (latestInfoFragment != null) {
                latestInfoFragment.showInfoList(autoInfoHomeData.infoList);
            }
        }

        @Override
        public void showError(String message) {

        }
    };

    @Nullable
    public View createStickyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_info_3, container, false);
    }

    /**
     * Calls super.onViewCreated itself and binds the same views as onViewCreated, except that
     * stickyNavLayout takes the place of the coordinator and AutoInfoPresenter loads the types.
     */
    public void onStickyViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchButton = (ImageButton) view.findViewById(R.id.fab_auto_match);
        matchButton.setOnClickListener(this);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);

        // As in onViewCreated, fragments and viewPager must exist before bindTabs sets the
        // adapter.
        fragments = new ArrayList<>();
        bindStickyNav(view);
        bindStickyTopList(view);
        bindViewPager(view);
        bindToolbar(view);
        bindTabs(view);


        informationModel = new AutoInformationModel(hostActivity);
        typeModel = new AutoInfoTypeModel(hostActivity);
        infoPresenter = new AutoInfoPresenter();
        infoPresenter.loadInfoTypes(this, typeModel);

        EventBus.getDefault().register(this);

    }

    private void bindStickyNav(View view) {
        stickyNavLayout = (StickyNavLayout) view.findViewById(R.id.sticky_nav_layout);
    }

    /**
     * Calls super.onResume, then restores the tab named by currentGuideName.
     */
    public void onStickyResume() {
        super.onResume();
        selectCurrentTab();
    }

    private void bindTabs(View view) {

        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        tabPagerAdapter.setTitles(toTitles(infoTypes));
        viewPager.setAdapter(tabPagerAdapter);

    }

    /**
     * Same name mapping as getTabNames: one title per type, in the same order.
     */
    public String[] toTitles(ArrayList<InfoType> data) {
        String[] titles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).guideName;
        }
        return titles;
    }

    private void bindStickyTopList(View view) {
        topList = (RecyclerView) view.findViewById(R.id.auto_info_top_list);
        topList.addItemDecoration(new SpaceItemDecoration(16));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topList.setLayoutManager(manager);

        new CalendarSnapHelper().attachToRecyclerView(topList);

        // Starts without data; calendarCallbacks supplies the entries once home data loads.
        calendarAdapter = new CalendarAdapter(hostActivity, null, false, true);
        topList.setAdapter(calendarAdapter);
    }


    /**
     * Unlike loadHomeData, this also feeds the calendar through calendarCallbacks, which handles
     * failure.
     */
    private void loadData() {
        Logger.debug(getClass().getSimpleName(), "loadData");
        infoPresenter.loadHomeData(homeDataView, calendarCallbacks, informationModel);
    }

    /**
     * 接受 EventBus (sticky variant; not subscribed, onEvent above is the live subscriber)
     *
     * @param autoEvent status
     */
    public void onStickyEvent(AutoEvent autoEvent) {
        // Only REFRESH_EVENT_CODE (4096) acts; clearing dataRequested first makes the following
        // setupTabs fetch home data again.
        if (autoEvent != null) {
            switch (autoEvent.eventCode) {
                case REFRESH_EVENT_CODE: {
                    dataRequested = false;
                    infoPresenter.loadInfoTypes(this, typeModel);
                    break;
                }

            }
        }
    }

    /**
     * Builds the same tab order as applyInfoTypes, with 最新 first and server duplicates of it
     * skipped, but shows stickyNavLayout and records names in currentGuideName.
     */
    private void setupTabs(ArrayList<InfoType> data) {
        infoTypes.clear();
        fragments.clear();
        stickyNavLayout.setVisibility(View.VISIBLE);
        requestFailView.setVisibility(View.GONE);
        if (latestInfoFragment == null) {
            latestInfoFragment = LatestInfoFragment.newInstance();
        }
        fragments.add(latestInfoFragment);
        infoTypes.add(new InfoType("最新", "-1"));
        for (int i = 0; i < data.size(); i++) {
            InfoType type = data.get(i);
            if (!type.guideName.equals("最新")) {
                TypeInfoFragment f = TypeInfoFragment.newInstance(type.guideCode);
                infoTypes.add(type);
                fragments.add(f);
            }
        }
        tabPagerAdapter.setTitles(toTitles(infoTypes));
        tabPagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        if (infoTypes.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Each call adds a new listener that moves the indicator and stores the selected page's
        // name in currentGuideName.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (infoTypes.size() > position)
                    currentGuideName = infoTypes.get(position).guideName;
            }

        });
        selectCurrentTab();
        // Home data is requested only on the first setupTabs call after creation or after a
        // refresh event.
        if (!dataRequested) {
            dataRequested = true;
            loadData();

        }

    }

    /**
     * Same empty state as renderMessage, but it hides stickyNavLayout; message is not displayed.
     */
    public void renderStickyMessage(String message) {
        tabLayout.setVisibility(View.GONE);
        stickyNavLayout.setVisibility(View.GONE);
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);

    }

    public void showStickyInfoTypes(ArrayList<InfoType> data) {
        setupTabs(data);
    }

    public void showInfoTypeList(ArrayList<InfoType> date) {
        setupTabs(date);
    }

    /**
     * Shows the empty state with a retry button. Retry calls loadData, so it reloads home data but
     * not the tab types.
     */
    public void hideStickyLoading() {
        requestFailView.setVisibility(View.VISIBLE);
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setEmptyDescription("暂无数据");
        requestFailView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    /**
     * 找到默认要显示的Tab
     */
    public void selectCurrentTab() {
        // Same rule as selectLastSelectedTab but keyed on currentGuideName: the last matching
        // index wins, and a null tab still moves the pager.
        for (int i = 0; i < infoTypes.size(); i++) {
            if (currentGuideName.equals(infoTypes.get(i).guideName)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                viewPager.setCurrentItem(i);
            }
        }
    }
}
