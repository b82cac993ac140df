package com.ixroro.carcompare.ui.compare;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.carcompare.compare.CompareEmptyHints;
import com.ixroro.carcompare.compare.CompareTableHelper;
import com.ixroro.carcompare.model.CompareNew;
import com.ixroro.carcompare.model.comparebasic.CompareParm;
import com.ixroro.carcompare.model.comparedisc.Discuss;
import com.ixroro.carcompare.model.comparegrade.CarGrade;
import com.ixroro.carcompare.model.comparegrade.GradeEntity;
import com.ixroro.carcompare.model.comparenews.AutoNews;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.core.location.CarCompareRouter;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import org.greenrobot.eventbus.EventBus;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter implementation for CompareContract
 * Handles business logic, data processing, and coordination
 * between Model and View layers
 */
public class ComparePresenterImpl extends CompareContract.ComparePresenter {

    /**
     * Used directly as an index into compareGroups, so it must stay within 0-3.
     */
    private int currentTab = 0;
    private int scrollPosition = 0;

    // Data containers for four tabs
    private List<List<CompareNew>>[] compareGroups = new List[4];
    /**
     * Position i lines up with position i in every group, compareParams, discussList and both
     * caches. removeCar and the reputation-tab clicks depend on that alignment.
     */
    private List<ChooseCarModel> selectedCars;
    private List<CompareParm> compareParams;
    private List<AutoNews> autoNewsList;
    private List<CarGrade> carGradeList;
    private List<Discuss> discussList;

    // Set after a car is removed, handled in onPageReady
    private boolean needsRefresh = false;

    // Display mode - track current display mode
    private String displayMode = "";

    /**
     * Load compare data for specified tab
     */
    @Override
    public void loadCompareData(final int tab, final boolean append, final String extIds) {
        host.showLoading();

        // The handler runs later, so in addCar the new car is added to selectedCars before this
        // response is handled.
        view.requestCompareData(tab, extIds, new ApiResponseHandler(activity, false) {
            @Override
            public void onSuccess(String content) {
                // When appending, the table stays as shown and only grows.
                if (!append) {
                    host.showProgress();
                }

                // Process data based on tab type
                switch (tab) {
                    case 0: // 基本参数
                        onCompareParamsLoaded(append, content);
                        break;
                    case 1: // 车系资讯
                        onAutoNewsLoaded(append, content);
                        break;
                    case 2: // 车系评级
                        onCarGradeLoaded(append, content);
                        break;
                    case 3: // 车系口碑
                        onDiscussLoaded(append, content);
                        break;
                }
                host.hideLoading();
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] responseData,
                                  Throwable error) {
                // Base failure handling runs first, then the error state is shown.
                super.onFailure(status, headers, responseData, error);
                host.hideError();
                host.showError();
            }
        });
    }

    // ==================== Tab 0: Basic Parameters ====================

    private void onCompareParamsLoaded(boolean isRefresh, String content) {
        // Parse response data
        if (!isRefresh) {
            // Initial load or new compare
            compareParams = JsonUtil.fromJson(content, new TypeToken<List<CompareParm>>() {});
        } else {
            // Append new car data
            List<CompareParm> additionalParams = JsonUtil.fromJson(content,
                    new TypeToken<List<CompareParm>>() {});
            // Appending needs an earlier non-append load of tab 0, because compareParams is
            // extended here, not created.
            compareParams.addAll(additionalParams);
        }

        // Empty check
        if (isEmptyAndReport(compareParams)) {
            // Empty data stops here, before selectedCars, the tables or the cache are touched.
            return;
        }

        // Build selected cars from parameter data
        buildSelectedCars();

        // Copy basic parameter group
        copyBasicGroup();

        // Save to cache
        view.saveBasicData(compareGroups[0]);

        // Apply data to view
        applyBasicData(compareGroups[0]);

        // Notify view
        host.setLoadFinished(isRefresh);
    }

    private void buildSelectedCars() {
        // Replaced from the parameter data, so every car is marked 0 here, including one that
        // addCar added with 1.
        selectedCars = new ArrayList<>();
        for (CompareParm parmData : compareParams) {
            ChooseCarModel car = new ChooseCarModel(
                    parmData.getBrand(),
                    parmData.getModel(),
                    parmData.getExtID(),
                    0
            );
            selectedCars.add(car);
        }

        // Build and set parameter table
        List<List<CompareNew>> tableData = CompareTableHelper.buildParameterTable(compareGroups, compareParams);
        compareGroups[0] = tableData;
    }

    private void copyBasicGroup() {
        List<List<CompareNew>> temGroup = CompareTableHelper
                .alignParameterTable(compareGroups);
        // Stored as a new ArrayList, so group 0 is its own list object, separate from the one
        // alignParameterTable returned.
        compareGroups[0] = new ArrayList<>(temGroup);
    }

    // ==================== Tab 1: Auto News ====================

    private void onAutoNewsLoaded(boolean isRefresh, String content) {
        // Initialize if first load
        if (!isRefresh) {
            // Appending adds rows to the existing group, so group 1 must already hold a list.
            compareGroups[1] = new ArrayList<>();
        }

        // Parse data
        Gson gson = new Gson();
        Type listType = new TypeToken<List<AutoNews>>() {}.getType();
        // Holds only the latest batch. When appending, earlier cars exist only as rows in the
        // group.
        autoNewsList = gson.fromJson(content, listType);

        // Fill groups
        fillAutoNews(autoNewsList);

        // Notify view
        host.setLoadFinished(isRefresh);
    }

    private void fillAutoNews(List<AutoNews> autoNewsData) {
        CompareTableHelper.fillNewsRows(compareGroups[1], autoNewsData);
    }

    // ==================== Tab 2: Car Grade ====================

    private void onCarGradeLoaded(boolean isRefresh, String content) {
        // Initialize if first load
        if (!isRefresh) {
            compareGroups[2] = new ArrayList<>();
        }

        // Parse data
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CarGrade>>() {}.getType();
        carGradeList = gson.fromJson(content, listType);

        // Fill groups
        fillCarGrades(carGradeList);

        // Notify view
        host.setLoadFinished(isRefresh);
    }

    private void fillCarGrades(List<CarGrade> carGradeData) {
        for (CarGrade itemData : carGradeData) {
            List<CompareNew> configGroup = new ArrayList<>();
            for (GradeEntity item : itemData.getAutoNews()) {
                // One row per grade entry with an empty first field, e.g. value 4.5 becomes
                // "4.5分".
                CompareNew compareData = new CompareNew("", item.label, item.value + "分", 0);
                configGroup.add(compareData);
            }
            compareGroups[2].add(configGroup);
        }
    }

    // ==================== Tab 3: Discuss ====================

    private void onDiscussLoaded(boolean isRefresh, String content) {
        // Parse data
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Discuss>>() {}.getType();
        discussList = gson.fromJson(content, listType);

        // Merge with cached data when appending
        if (isRefresh) {
            // The cache holds every earlier car, so appending rebuilds the full list in car order.
            // This requires the cached list to be non-null.
            List<Discuss> allDiscusses = view.getDiscussData();
            allDiscusses.addAll(discussList);
            discussList = new ArrayList<>(allDiscusses);
        }

        // Save discuss data to cache
        view.saveDiscussData(discussList);

        // Build groups
        buildDiscussGroup(isRefresh, discussList);

        // Notify view
        host.setLoadFinished(isRefresh);
    }

    private void buildDiscussGroup(boolean isRefresh, List<Discuss> discussData) {
        // The whole group is rebuilt from the merged list, not extended.
        List<List<CompareNew>> discussGroup = CompareTableHelper.buildDiscussRows(isRefresh, discussData);
        compareGroups[3] = discussGroup;
    }

    // ==================== User Actions ====================

    /**
     * Add car to comparison list
     */
    @Override
    public void addCar(ModelInfo modelInfo) {
        // A car whose extId is already selected is ignored.
        boolean carExist = false;
        for (ChooseCarModel car : selectedCars) {
            if (car.getExtId().equals(modelInfo.getExtID())) {
                carExist = true;
            }
        }

        if (!carExist) {
            // Preserve current table structure before adding new car
            // Get current basic parameter data from cache
            compareGroups[0] = view.getBasicData();

            for (int i = 0; i < compareGroups.length; i++) {
                if (i != currentTab && compareGroups[i] != null) {
                    // Cleared groups count as empty in onTabChanged, which then reloads them with
                    // every selected extId.
                    compareGroups[i].clear();
                }
            }

            // Load only the current tab data to preserve table structure
            // Other tabs will be loaded lazily when user clicks them
            loadCompareData(currentTab, true, modelInfo.getExtID());

            // Add to selected cars
            ChooseCarModel carModel = new ChooseCarModel(
                    modelInfo.getBrand(),
                    modelInfo.getModelName(),
                    modelInfo.getExtID(),
                    1
            );
            selectedCars.add(carModel);
        }
    }

    /**
     * Open compare detail to select more cars
     */
    @Override
    public void openCompareDetail() {
        // Query cars not in selected list using DBFLOW syntax
        SQLOperator[] conditions = new SQLOperator[selectedCars.size()];
        // One notEq condition per selected car, so the query returns only saved cars that are not
        // yet compared.
        int index = 0;
        for (ChooseCarModel car : selectedCars) {
            conditions[index] = ChooseCarModel_Table.extId.notEq(car.getExtId());
            index++;
        }
        List<ChooseCarModel> notCompareList = ChooseCarStore.queryChooseCars(conditions);

        // When no saved car is left to add, ShopNavigator is used instead of the choose list.
        if (notCompareList.isEmpty()) {
            // No other saved cars to add
            ShopNavigator.navigate(activity, true);
        } else {
            // Send event and navigate to car selection
            EventBus.getDefault().postSticky(new Event(notCompareList, CarCompareDetailActivity.EVENT_CHOOSE_CAR));
            CarCompareRouter.openCarChooseList(activity);
        }
    }

    /**
     * Remove car from comparison list
     */
    @Override
    public void removeCar(final int position) {
        // An out-of-range position removes nothing from any list but still runs the rest of the
        // method.
        host.showLoading();

        // 1. Remove from selectedCars
        if (selectedCars.size() > position) {
            selectedCars.remove(position);
        }

        // Empty check after removal
        if (isEmptyAndReport(selectedCars)) {
            // Removing the last car reports the empty state and leaves the groups and caches as
            // they were.
            return;
        }

        // 2. Remove from each group's internal lists
        for (List<List<CompareNew>> groups : compareGroups) {
            if (groups != null && groups.size() > position) {
                groups.remove(position);
            }
        }

        // 3. Remove from source data lists
        if (compareParams != null && compareParams.size() > position) {
            compareParams.remove(position);
        }
        if (discussList != null && discussList.size() > position) {
            discussList.remove(position);
        }

        // 4. Remove from cached data (basic and discuss groups)
        List<List<CompareNew>> cacheData = view.getBasicData();

        // The cache is edited and saved back, because display modes and addCar rebuild group 0
        // from it.
        if (cacheData != null && position < cacheData.size()) {
            cacheData.remove(position);
            view.saveBasicData(cacheData); // Save back to cache
        }

        List<Discuss> discussData = view.getDiscussData();
        if (discussData != null && !discussData.isEmpty()) {
            if (position < discussData.size()) {
                discussData.remove(position);
                view.saveDiscussData(discussData); // Save back to cache
                // 5. Rebuild discuss group to remove stale data
                buildDiscussGroup(false, discussData);
            }
        }

        // 6. Re-align parameter table
        copyBasicGroup();
        // When the cached list is non-null it replaces group 0, and then the display mode is
        // applied to it.
        applyBasicData(cacheData);

        // 7. Notify view
        host.hideLoading();
        host.setCarCount(true, selectedCars.size());
        host.scrollTo(scrollPosition);
        host.showCompareData(compareGroups[currentTab]);

        // Mark for refresh in onPageReady and notify the view after a delay
        needsRefresh = true;
        // needsRefresh makes the next onPageReady show the car list again and reload it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                host.showError();
            }
        }, 400);
    }

    /**
     * Change display mode
     */
    @Override
    public void changeDisplayMode(String tagId) {
        // Starts from the cached table each time, so switching modes never filters an already
        // filtered table.
        displayMode = tagId;
        // Apply mode changes using parameter data from cache
        applyBasicData(view.getBasicData());
        host.showCompareData(compareGroups[currentTab]);
        host.scrollTo(scrollPosition);
    }

    @Override
    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public String getDisplayMode() {
        return displayMode;
    }

    /**
     * Apply basic parameter data with display mode handling
     * This method is called after loading new data or changing display mode
     */
    public void applyBasicData(List<List<CompareNew>> data) {
        if (data != null) {
            compareGroups[0] = data;
        }

        // Apply mode to compareGroups[0]
        if (displayMode.equals("显示默认参数")) {
            CompareTableHelper.removeZeroDefaults(compareGroups[0]);
        } else if (displayMode.equals("显示更多不同")) {
            mergeDiscussData();
        }
    }

    /**
     * Remove common columns (difference mode) - for Tab 0 (basic parameters)
     * This is called when the display mode is "显示更多不同"
     */
    @Override
    public void mergeDiscussData() {
        // The cache holds the table as it was saved, before any display mode was applied to it.
        // That makes it the reference for finding common columns.
        List<List<CompareNew>> basicData = view.getBasicData();

        if (basicData != null) {
            List<List<CompareNew>> temGroup = CompareTableHelper
                    .removeCommonColumns(compareGroups[0], basicData);
            compareGroups[0] = new ArrayList<>(temGroup);
        }
    }

    /**
     * Restore cached comparison data
     */
    @Override
    public void restoreFromCache() {
        // Get fresh data from cache
        compareGroups[0] = view.getBasicData();

        host.showCompareData(compareGroups[0]);
    }

    /**
     * Handle click on user grade
     */
    @Override
    public void onUserGradeClick(int pos, int userPos) {
        // pos indexes discussList, so tab 3 must be loaded. userPos indexes that car's user
        // grades.
        UserDiscussDetail userDiscussDetail = discussList.get(pos).getUserGrade().get(userPos);
        EventBus.getDefault().postSticky(userDiscussDetail);
        AutoNewsHelper.openUserDiscussDetail(activity);
    }

    /**
     * Handle click on series
     */
    @Override
    public void onSeriesClick(int pos, int seriesPos) {
        // pos indexes selectedCars and discussList together, so both must hold the same cars in
        // the same order.
        String brandName = selectedCars.get(pos).brand;
        String extId = selectedCars.get(pos).extId;
        AutoNewsHelper.openSeriesDiscuss(activity, extId, brandName, discussList.get(pos).getSeries());
    }

    /**
     * Handle tab change
     */
    @Override
    public void onTabChanged(int tab) {
        // Null or empty groups trigger a full load for every selected car. Otherwise the held rows
        // for currentTab are shown.
        if (compareGroups[tab] == null || compareGroups[tab].isEmpty()) {
            // Load data for the new tab
            loadCompareData(tab, false, getSelectedExtIds());
        } else {
            // Data exists, just show it
            host.showProgress();
            host.showCompareData(compareGroups[currentTab]);
            host.setCurrentTab(currentTab);
        }
    }

    /**
     * Refresh current tab
     */
    @Override
    public void refreshCurrentTab() {
        host.showEmpty();
        host.showCompareData(compareGroups[currentTab]);
        host.setCurrentTab(currentTab);
        host.setEditable(true);
    }

    @Override
    public void onPageReady() {
        // Set edit mode
        host.setEditable(false);
        // Disable car list and reset to first position
        host.setCarCount(false, 0);
        host.scrollTo(0);

        // Refresh if a car was removed
        if (needsRefresh) {
            Logger.log("onScrollStateChanged", "refresh00");
            // The car count was reset to hidden just above, so it is restored here after a
            // removal.
            host.setCarCount(true, selectedCars.size());
            host.scrollTo(0);
            host.refreshList();
            needsRefresh = false;
        }
    }

    // ==================== Utility Methods ====================

    private <T> boolean isEmptyAndReport(List<T> dataList) {
        // A null list and an empty list are treated the same way.
        if (dataList == null || (dataList != null && dataList.isEmpty())) {
            CompareEmptyHints.showEmptyCarHint(activity, null);
            host.showError();
            return true;
        }
        return false;
    }

    // ==================== Getters and Setters ====================

    @Override
    public List<ChooseCarModel> getSelectedCars() {
        return selectedCars;
    }

    @Override
    public void setSelectedCars(List<ChooseCarModel> carList) {
        this.selectedCars = carList;
    }

    @Override
    public String getSelectedExtIds() {
        List<String> extIds = new ArrayList<>();
        for (ChooseCarModel car : selectedCars) {
            extIds.add(car.getExtId());
        }
        // List.toString gives "[101, 205]". Stripping brackets and spaces leaves "101,205". Spaces
        // inside an extId are removed as well.
        return extIds.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
                .trim();
    }

    @Override
    public void setCurrentTabIndex(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void resolveActivity() {
        super.resolveActivity();
    }

    @Override
    public void detach() {
        super.detach();
        // Clear cached data when leaving the page
        view.clearCache();
    }
}
