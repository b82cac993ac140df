package com.ixroro.autonews.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixroro.autonews.model.AutoEvent;
import com.ixroro.autonews.model.AutoInfoTypeModel;
import com.ixroro.autonews.model.AutoInformationModel;
import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.InfoType;
import com.ixroro.autonews.adapter.CalendarAdapter;
import com.ixroro.autonews.adapter.TabPagerAdapter;
import com.ixroro.autonews.presenter.AutoInfoPresenter;
import com.ixroro.autonews.widget.CalendarSnapHelper;
import com.ixroro.autonews.view.HomeDataView;
import com.ixroro.autonews.view.AutoInfoView;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.adapter.SpaceItemDecoration;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.CarCompareRouter;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.core.views.stikynavlayout.StickyNavLayout;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import hxqc.mall.R;

public class AutoInfoFragment extends BaseFragment implements View.OnClickListener,
        AutoInfoView, RefreshListener {
    /**
     * Static, so the last selected tab name outlives this fragment and is restored by
     * selectCurrentTab when the fragment is resumed or recreated.
     */
    public static String currentGuideName = "最新";
    public static final int REFRESH_EVENT_CODE = 4096;
    public static final int SECOND_EVENT_CODE = 8192;
    private static final String LOG_TAG = "Log.J";
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LatestInfoFragment latestInfoFragment;
    private TabPagerAdapter tabPagerAdapter;
    private ArrayList<InfoType> infoTypes = new ArrayList<>();
    private ArrayList<BaseFragment> fragments;
    private RequestFailView requestFailView;
    private AutoInfoPresenter presenter;
    private AutoInformationModel informationModel;
    private AutoInfoTypeModel typeModel;
    private StickyNavLayout stickyNavLayout;
    private MainActivity mainActivity;
    private boolean dataRequested;
    private ImageButton matchButton;
    private RecyclerView topList;
    private CalendarAdapter calendarAdapter;
    private HomeDataView homeDataView = new HomeDataView() {
        @Override
        public void renderHomeData(AutoInfoHomeData autoInfoHomeData) {
            // Null until the first setupTabs call; home data arriving before then is not shown.
            if (latestInfoFragment != null) {
                latestInfoFragment.setInfoList(autoInfoHomeData.infoList);
            }
        }

        @Override
        public void renderMessage(String message) {

        }
    };

    @Override
    public void showResult(Object resultMode) {
        // Both result paths rebuild the tabs through setupTabs.
        showInfoTypes((ArrayList<InfoType>) resultMode);
    }

    @Override
    public void showResults(Object resultModels) {
        showInfoTypeList((ArrayList<InfoType>) resultModels);
    }


    private Callbacks<AutoInfoHomeData> calendarCallback = new Callbacks<AutoInfoHomeData>() {
        @Override
        public void onSuccess(AutoInfoHomeData results) {
            calendarAdapter.setCalendars(com.ixroro.autonews.model.pojos.AutoCalendar);
        }

        @Override
        public void onFailed(boolean isEmpty) {
            // On failure the calendar strip is reset to an empty list.
            ArrayList<AutoCalendar> autoCalendars = new ArrayList<>();
            calendarAdapter.setCalendars(autoCalendars);
        }

    };

    private HomeDataView spareHomeDataView = new HomeDataView() {
        @Override
        public void renderHomeData(AutoInfoHomeData autoInfoHomeData) {
            if (latestInfoFragment != null) {
                latestInfoFragment.setInfoList(autoInfoHomeData.infoList);
            }
        }

        @Override
        public void renderMessage(String message) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_info_3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchButton = (ImageButton) view.findViewById(R.id.fab_auto_match);
        matchButton.setOnClickListener(this);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);

        // Created before bindTabs because the pager adapter keeps this list, and setupTabs later
        // fills it in place.
        fragments = new ArrayList<>();
        bindStickyNav(view);
        bindTopList(view);
        // Must run before bindTabs, which sets the adapter on viewPager.
        bindViewPager(view);
        bindToolbar(view);
        bindTabs(view);


        informationModel = new AutoInformationModel(hostActivity);
        typeModel = new AutoInfoTypeModel(hostActivity);
        presenter = new AutoInfoPresenter();
        presenter.loadInfoTypes(this, typeModel);

        EventBus.getDefault().a(this);

    }

    private void bindStickyNav(View view) {
        stickyNavLayout = (StickyNavLayout) view.findViewById(R.id.sticky_nav_layout);
    }

    private void bindViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        selectCurrentTab();
    }

    private void bindTabs(View view) {

        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        // infoTypes is still empty here, so the adapter starts with zero titles until setupTabs
        // runs.
        tabPagerAdapter.setTitles(toTitles(infoTypes));
        viewPager.setAdapter(tabPagerAdapter);

    }

    /**
     * Returns one title per type, in list order; an empty list gives an empty array.
     */
    public String[] toTitles(ArrayList<InfoType> data) {
        String[] titles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).guideName;
        }
        return titles;
    }

    private void bindTopList(View view) {
        topList = (RecyclerView) view.findViewById(R.id.auto_info_top_list);
        topList.addItemDecoration(new SpaceItemDecoration(16));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topList.setLayoutManager(manager);

        new CalendarSnapHelper().attachToRecyclerView(topList);

        // Starts without data; calendarCallback supplies the entries once home data loads.
        calendarAdapter = new CalendarAdapter(hostActivity, null, false, true);
        topList.setAdapter(calendarAdapter);
    }

    private void bindToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("汽车资讯");
        toolbar.setTitleTextColor(Color.WHITE);
    }


    private void loadData() {
        Logger.debug(getClass().getSimpleName(), "loadData");
        presenter.loadHomeData(homeDataView, calendarCallback, informationModel);
    }

    /**
     * 接受 EventBus
     *
     * @param autoEvent status
     */
    @Subscribe
    public void onEvent(AutoEvent autoEvent) {
        if (autoEvent != null) {
            // Only REFRESH_EVENT_CODE is acted on here; other codes, such as SECOND_EVENT_CODE,
            // and null events are ignored.
            switch (autoEvent.eventCode) {
                case REFRESH_EVENT_CODE: {
                    // Cleared so that the setupTabs run triggered by the reload below fetches home
                    // data again instead of skipping it.
                    dataRequested = false;
                    presenter.loadInfoTypes(this, typeModel);
                    break;
                }

            }
        }
    }

    private void setupTabs(ArrayList<InfoType> data) {
        infoTypes.clear();
        fragments.clear();
        stickyNavLayout.setVisibility(View.VISIBLE);
        requestFailView.setVisibility(View.GONE);
        // Reused across reloads so homeDataView keeps delivering the list to the same "最新" page
        // instance.
        if (latestInfoFragment == null) {
            latestInfoFragment = LatestInfoFragment.newInstance();
        }
        fragments.add(latestInfoFragment);
        // The "最新" tab is always first, with code "-1"; server types with the same name are
        // skipped below so it appears only once.
        infoTypes.add(new InfoType("最新", "-1"));
        for (int i = 0; i < data.size(); i++) {
            InfoType type = data.get(i);
            if (!type.guideName.equals("最新")) {
                TypeInfoFragment f = TypeInfoFragment.newInstance(type.guideCode);
                infoTypes.add(type);
                fragments.add(f);
            }
        }
        // Titles and fragments are rebuilt in the same order, so tab i always matches page i.
        tabPagerAdapter.setTitles(toTitles(infoTypes));
        tabPagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        // For example, "最新" plus four server types gives five tabs, which scroll; four or fewer
        // share a fixed width.
        if (infoTypes.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Guards against a position beyond the current type list.
                if (infoTypes.size() > position)
                    currentGuideName = infoTypes.get(position).guideName;
            }

        });
        // Reselects the remembered tab by name; if no tab has that name, the pager stays where it
        // is.
        selectCurrentTab();
        // Home data is requested only once per type load, however many times setupTabs runs.
        if (!dataRequested) {
            dataRequested = true;
            loadData();

        }

    }

    @Override
    public void renderMessage(String message) {
        // The tabs and content are hidden and the empty-state view takes their place.
        tabLayout.setVisibility(View.GONE);
        stickyNavLayout.setVisibility(View.GONE);
        requestFailView.showRequestView(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);

    }

    public void showInfoTypes(ArrayList<InfoType> data) {
        setupTabs(data);
    }

    public void showInfoTypeList(ArrayList<InfoType> date) {
        setupTabs(date);
    }

    @Override
    public void hideLoading() {
        requestFailView.setVisibility(View.VISIBLE);
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setEmptyDescription("暂无数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reloads only the home data, not the tab types.
                loadData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().c(this);
    }

    @Override
    public String getPageTitle() {
        return "汽车资讯";
    }

    @Override
    public boolean isRefreshing() {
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
                CarCompareRouter.toAutoMatch(hostActivity);
                break;
        }
    }

    /**
     * 找到默认要显示的Tab
     */
    public void selectCurrentTab() {
        for (int i = 0; i < infoTypes.size(); i++) {
            // The loop does not stop at the first match, so with duplicate names the last matching
            // tab wins.
            if (currentGuideName.equals(infoTypes.get(i).guideName)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                // Moved together with the tab so the tab strip and pager stay in step.
                viewPager.setCurrentItem(i);
            }
        }
    }
}
