/*
 * Draws the car comparison screen as the view side of an MVP pair. initViews builds the four tabs
 * and the display-mode popup, and initData binds the presenter, hands it the checked cars and
 * loads tab 0. Data arrives as one list per car, which showCompareData turns into rows, each with
 * its own CHScrollView. These rows are kept in scrollViews so onScrollChanged can move them all
 * with the touched one, and cell clicks are routed by the selected tab index.
 */
package com.ixroro.carcompare.ui.compare;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.carcompare.compare.CompareEmptyHints;
import com.ixroro.carcompare.compare.CompareTableHelper;
import com.ixroro.carcompare.model.CompareNew;
import com.ixroro.carcompare.ui.mode.ModePopupWindow;
import com.ixroro.carcompare.ui.view.CHScrollView;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.ixroro.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import hxqc.mall.R;

/**
 * 车型对比详情：参数、资讯、评级、口碑四个标签页，各车型一列，横向同步滚动
 */
@Route(path = "/CarCompare/CarCompareDetailActivity")
public class CarCompareDetailActivity extends BaseMvpActivity<ComparePresenterImpl, CompareModelImpl>
        implements CompareContract.CompareView, CompareTableHelper.OnHeaderDeleteListener,
        TabLayout.OnTabSelectedListener, ModePopupWindow.OnModeSelectedListener {
    /**
     * 未参与对比的已存车型列表事件（粘性），选车页以 CHOOSE_CAR_LIST 读取
     */
    public static final String EVENT_CHOOSE_CAR = "compare_choose_car_list";
    public static final String CHOOSE_CAR_LIST = EVENT_CHOOSE_CAR;
    /**
     * onModeSelected uses the popup's index directly, so the index must be 0 to 2, and the
     * presenter receives the label at that position.
     */
    private static final String[] MODES = {"显示全部参数", "显示默认参数", "显示更多不同"};
    /**
     * Tab positions are compared as literal numbers below: 0 shows the mode button, 1 opens news
     * and 3 handles reviews. The order matches CompareApi.PATHS.
     */
    private static final String[] TABS = {"基本参数", "车系资讯", "车系评级", "车系口碑"};

    /**
     * 正在被触摸的横向滚动行，其余行跟随它滚动
     */
    public CHScrollView touchScrollView;
    /**
     * Holds the header first, then one entry per table row; it is rebuilt on every
     * showCompareData.
     */
    private List<CHScrollView> scrollViews = new ArrayList<>();
    private ComparePresenterImpl presenter;
    private TabLayout tabLayout;
    private CheckBox modeCheck;
    private CHScrollView headerScroll;
    private LinearLayout tableLayout;
    private ScrollView scrollView;
    private View progress;
    private TextView countView;
    /**
     * Set by the presenter; while false, delete clicks on the header are ignored.
     */
    private boolean editable = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_compare_detail;
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        modeCheck = (CheckBox) findViewById(R.id.mode_check);
        headerScroll = (CHScrollView) findViewById(R.id.header_scroll);
        tableLayout = (LinearLayout) findViewById(R.id.compare_table);
        scrollView = (ScrollView) findViewById(R.id.compare_scroll);
        progress = findViewById(R.id.compare_progress);
        countView = (TextView) findViewById(R.id.compare_count);
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(this);
        modeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the current display mode from the presenter, so it needs the
                // presenter bound in initData first.
                ModePopupWindow popup = new ModePopupWindow(CarCompareDetailActivity.this, presenter.getDisplayMode(), modeCheck);
                popup.setOnModeSelectedListener(CarCompareDetailActivity.this);
                popup.showAsDropDown(modeCheck);
            }
        });
    }

    @Override
    public void initData() {
        presenter = bindPresenter(this);
        // Only stored cars with isCheck equal to 1 join the comparison. This must follow
        // bindPresenter, because presenter is null before it.
        presenter.setSelectedCars(ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)));
        // Registered after the presenter exists, since onCarChosen calls it.
        EventBus.getDefault().register(this);
        presenter.loadCompareData(0, false, presenter.getSelectedExtIds());
    }

    /**
     * 选车页选中的车型加入对比
     */
    @Subscribe
    public void onCarChosen(ModelInfo modelInfo) {
        presenter.addCar(modelInfo);
    }

    @Override
    public void onModeSelected(int index) {
        presenter.changeDisplayMode(MODES[index]);
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Each registered row except the touched one smooth-scrolls to the same offset, so the
        // dragged row drives the rest without being moved against itself.
        for (CHScrollView view : scrollViews) {
            if (view != touchScrollView) {
                view.smoothScrollTo(l, t);
            }
        }
    }

    @Override
    public void showCompareData(List<List<CompareNew>> data) {
        // Starting over with the header alone keeps rows from earlier data out of the scroll sync.
        scrollViews.clear();
        scrollViews.add(headerScroll);
        headerScroll.removeAllViews();
        headerScroll.addView(CompareTableHelper.createHeaderLayout(this, presenter.getSelectedCars(), this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCompareDetail();
            }
        }));
        tableLayout.removeAllViews();
        // Empty or null data leaves only the header, with no rows.
        if (data == null || data.isEmpty()) {
            return;
        }
        int width = ScreenUtils.dpToPx(this, 120.0F);
        // data is column-major, with one list per car, and the row count is the longest column;
        // for example, columns of 5 and 3 items give 5 rows.
        int rows = 0;
        for (List<CompareNew> column : data) {
            rows = Math.max(rows, column.size());
        }
        for (int row = 0; row < rows; row++) {
            View rowView = View.inflate(this, R.layout.item_compare_row, null);
            // 口碑行的 label 是评价 id（末行为“0”），不作行标题
            ((TextView) rowView.findViewById(R.id.row_label)).setText(tabLayout.getSelectedTabPosition() == 3 ? "" : rowLabel(data, row));
            CHScrollView rowScroll = (CHScrollView) rowView.findViewById(R.id.row_scroll);
            LinearLayout cells = (LinearLayout) rowView.findViewById(R.id.row_cells);
            for (int car = 0; car < data.size(); car++) {
                TextView cell = new TextView(this);
                cell.setWidth(width);
                // These are raw pixels, unlike the width, which is converted from 120 dp.
                cell.setPadding(8, 8, 8, 8);
                // A shorter column gets an empty, unclickable cell here, so later columns stay
                // aligned.
                if (row < data.get(car).size()) {
                    CompareNew item = data.get(car).get(row);
                    // On the reviews tab a label of "0" marks the closing cell, whose value is
                    // shown as the total count; for example, value 12 gives 查看全部12条口碑.
                    if (tabLayout.getSelectedTabPosition() == 3 && "0".equals(item.getLabel())) {
                        cell.setText("查看全部" + item.getValue() + "条口碑");
                    } else {
                        // With a nickname the cell reads nickname：value; otherwise it shows just
                        // the value.
                        cell.setText(item.nickName == null || item.nickName.isEmpty() ? item.getValue() : item.nickName + "：" + item.getValue());
                    }
                    cell.setOnClickListener(new CellClickListener(car, row, item));
                }
                cells.addView(cell);
            }
            scrollViews.add(rowScroll);
            tableLayout.addView(rowView);
        }
    }

    /**
     * Takes the label from the first column long enough to have this row, falling back to an empty
     * string.
     */
    private String rowLabel(List<List<CompareNew>> data, int row) {
        for (List<CompareNew> column : data) {
            if (row < column.size()) {
                return column.get(row).getLabel();
            }
        }
        return "";
    }

    /**
     * 资讯格打开资讯，口碑格打开评价详情，末格“查看更多”打开车系口碑
     */
    private class CellClickListener implements View.OnClickListener {
        private final int car, row;
        private final CompareNew item;

        CellClickListener(int car, int row, CompareNew item) {
            this.car = car;
            this.row = row;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The tab is read at click time, not when the cell was built.
            int tab = tabLayout.getSelectedTabPosition();
            // News cells open only when they carry a non-empty infoID; cells that match no case
            // below do nothing.
            if (tab == 1 && item.infoID != null && !item.infoID.isEmpty()) {
                InfoNavigator.openInfo(item.infoID, AutoInformation.Type.Text, CarCompareDetailActivity.this);
            } else if (tab == 3 && "0".equals(item.getLabel())) {
                // The "0" check comes before the non-empty label check; otherwise the closing cell
                // would open a single review.
                presenter.onSeriesClick(car, row);
            } else if (tab == 3 && item.getLabel() != null && !item.getLabel().isEmpty()) {
                presenter.onUserGradeClick(car, row);
            }
        }
    }

    @Override
    public void onDeleteClick(View v, int position) {
        // Ignored while the presenter has turned editing off.
        if (editable) {
            presenter.removeCar(position);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The index is stored before onTabChanged, so the presenter works with the new tab; the
        // mode button is shown only on the parameters tab.
        presenter.setCurrentTabIndex(tab.getPosition());
        modeCheck.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
        presenter.onTabChanged(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void refreshList() {
        presenter.refreshCurrentTab();
    }

    @Override
    public void scrollTo(int position) {
        scrollView.scrollTo(0, position);
    }

    @Override
    public void setCurrentTab(int tabIndex) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        // Skipped when the tab is already selected, so no tab callback fires for the tab the user
        // is already on.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    @Override
    public void showEmpty() {
        CompareEmptyHints.hideEmptyCarHint();
    }

    @Override
    public void setLoadFinished(boolean isLoadFinished) {
        presenter.refreshCurrentTab();
    }

    @Override
    public void setCarCount(boolean visible, int carCount) {
        countView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is updated even when the view is hidden; for example, 3 cars give 对比车型(3).
        countView.setText("对比车型(" + carCount + ")");
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Clearing the table makes the old tab's rows vanish while new data loads.
        tableLayout.removeAllViews();
    }

    @Override
    public void hideError() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progress.setVisibility(View.GONE);
        // After the spinner is hidden, the presenter is told the page is ready.
        presenter.onPageReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
