package com.ixroro.carcompare.ui.compare;

import com.ixroro.carcompare.model.CompareNew;
import com.ixroro.carcompare.model.comparedisc.Discuss;
import com.ixroro.mall.core.base.mvp.BasePresenter;
import com.ixroro.mall.core.base.mvp.ContextAware;
import com.ixroro.mall.core.base.mvp.PresenterHost;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * Contract interfaces for the car compare MVP architecture
 */
public interface CompareContract {

    /**
     * Presenter layer - handles business logic and coordination
     * between Model and View
     */
    abstract class ComparePresenter extends BasePresenter<CompareModel, CompareView> {

        /**
         * Load compare data for a specific tab
         * @param tabIndex Tab index (0:基础参数, 1:资讯, 2:评级, 3:口碑)
         * @param isRefresh true to append the loaded data to the existing data
         * @param carExtIds Selected car external IDs
         */
        public abstract void loadCompareData(int tabIndex, boolean isRefresh, String carExtIds);

        /**
         * Add a car to compare list
         * @param modelInfo Car model information
         */
        public abstract void addCar(ModelInfo modelInfo);

        /**
         * Remove a car from compare list
         * @param position Car position in the list
         */
        public abstract void removeCar(int position);

        /**
         * Change display mode for compare
         * @param tagId Display mode tag ID
         */
        public abstract void changeDisplayMode(String tagId);

        /**
         * Handle tab switch
         * @param newPosition New tab position
         */
        public abstract void onTabChanged(int newPosition);

        /**
         * Handle series click in reputation tab
         * @param carPosition Car position
         * @param seriesPosition Series position
         */
        public abstract void onSeriesClick(int carPosition, int seriesPosition);

        /**
         * Handle user grade click in reputation tab
         * @param carPosition Car position
         * @param gradePosition Grade position
         */
        public abstract void onUserGradeClick(int carPosition, int gradePosition);

        /**
         * Open compare detail activity to select more cars
         */
        public abstract void openCompareDetail();

        /**
         * Set the selected car list
         * @param carList Selected car list
         */
        public abstract void setSelectedCars(List<ChooseCarModel> carList);

        /**
         * Get selected car extIds as comma-separated string
         * @return Car extIds string
         */
        public abstract String getSelectedExtIds();

        /**
         * Get current display mode
         * @return Display mode string
         */
        public abstract String getDisplayMode();

        /**
         * Set display mode
         * @param displayMode Display mode string
         */
        public abstract void setDisplayMode(String displayMode);

        /**
         * Remove common rows from the basic parameter table (difference mode).
         */
        public abstract void mergeDiscussData();

        /**
         * Set current tab index
         * @param tabIndex Tab index (0-3)
         */
        public abstract void setCurrentTabIndex(int tabIndex);

        /**
         * Set scroll position
         * @param scrollPosition Scroll position
         */
        public abstract void setScrollPosition(int scrollPosition);

        /**
         * Show the data of the current tab again
         */
        public abstract void refreshCurrentTab();

        /**
         * Restore cached basic comparison data and show it
         */
        public abstract void restoreFromCache();

        /**
         * Reset the view state and apply a pending refresh
         */
        public abstract void onPageReady();

        /**
         * Get the selected car list
         */
        public abstract java.util.List<ChooseCarModel> getSelectedCars();
    }

    /**
     * Model layer - handles data access and network requests
     */
    interface CompareModel extends ContextAware {

        /**
         * Request compare data from API
         * @param tabIndex Tab index (0:基础参数, 1:资讯, 2:评级, 3:口碑)
         * @param carExtIds Selected car external IDs
         * @param responseHandler Response handler
         */
        void requestCompareData(int tabIndex, String carExtIds,
                                AsyncHttpResponseHandler responseHandler);

        /**
         * Save basic compare data to cache
         * @param data Compare data list
         */
        void saveBasicData(List<List<CompareNew>> data);

        /**
         * Get cached basic compare data
         * @return Compare data list
         */
        List<List<CompareNew>> getBasicData();

        /**
         * Save discuss data to cache
         * @param data Discuss data list
         */
        void saveDiscussData(List<Discuss> data);

        /**
         * Get cached discuss data
         * @return Discuss data list
         */
        List<Discuss> getDiscussData();

        /**
         * Clear all cached data
         */
        void clearCache();
    }

    /**
     * View layer - handles UI rendering and user interactions
     */
    interface CompareView extends PresenterHost {

        /**
         * Show compare data
         * @param data Compare data list
         */
        void showCompareData(List<List<CompareNew>> data);

        /**
         * Refresh the compare list
         */
        void refreshList();

        /**
         * Scroll to specific position
         * @param position Scroll position
         */
        void scrollTo(int position);

        /**
         * Set current tab
         * @param tabIndex Tab index
         */
        void setCurrentTab(int tabIndex);

        /**
         * Show empty placeholder
         */
        void showEmpty();

        /**
         * Set load finished status
         * @param isLoadFinished true when the data was appended
         */
        void setLoadFinished(boolean isLoadFinished);

        /**
         * Set car list visibility
         * @param visible true to show, false to hide
         * @param carCount Number of cars
         */
        void setCarCount(boolean visible, int carCount);

        /**
         * Set editable mode for car compare tree header
         * @param editable editable state
         */
        void setEditable(boolean editable);

        /**
         * The presenter calls this before every compare request and at the start of removing a
         * car. A successful response or a finished removal is followed by hideLoading. A failed
         * request is followed by hideError and then showError instead.
         */
        void showLoading();

        /**
         * Called after the tab's data handler has finished on a successful response, and after
         * removeCar has updated the tables, the caches and the car count.
         */
        void hideLoading();

        /**
         * Called on a successful response only when the result replaces the tab's rows, not when
         * it is appended for an added car. Also called when switching to a tab whose rows are
         * already held.
         */
        void showProgress();

        /**
         * In the request failure path this always comes directly before showError.
         */
        void hideError();

        /**
         * Not only for network failures. The presenter also calls it when the parsed parameters or
         * the selected car list are null or empty, and 400 ms after a car has been removed.
         */
        void showError();
    }
}
