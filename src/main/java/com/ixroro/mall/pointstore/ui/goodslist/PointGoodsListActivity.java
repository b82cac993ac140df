/*
 * Shows the points-mall goods list for one car and keeps its car panel, filter drawer and goods
 * page in step through the event bus. The car comes from the launch intent or, failing that, from
 * a car-list fetch that takes the first result. Either path fills the car panel, puts a filter
 * menu fragment into the right drawer and builds a one-page pager holding a goods list fragment
 * for that car. User actions (search, display mode, points filter, can-use toggle, drawer open and
 * close, site change) become bus posts, while subscribers take back a chosen car, filter results
 * and refresh requests. initViews must run before initData, because initData's paths write to the
 * views and the drawer.
 */
package com.ixroro.mall.pointstore.ui.goodslist;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.Event;
import com.ixroro.business.views.ErrorView;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.model.filter.FilterItems;
import com.ixroro.mall.pointstore.model.filter.PointFilter;
import com.ixroro.mall.pointstore.ui.filter.PointFilterMenuFragment;
import com.ixroro.mall.pointstore.util.AutoEventHelper;
import com.ixroro.mall.pointstore.util.FilterUtils;
import com.ixroro.mall.site.BaseSiteActivity;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/PointStore/PointGoodsListActivity")
public class PointGoodsListActivity extends BaseSiteActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private CardView carCardView;//车牌区域
    private RelativeLayout carInfoLayout;//车牌区域
    private RadioButton listModeButton;
    private RadioButton gridModeButton;
    private CheckBox canUseCheckBox;//可使用积分
    private ViewPager viewPager;

    private TextView carNumberText;//车牌
    private TextView carNumberAltText;//车牌2
    private TextView pointText;
    private TextView changeCarText;
    private TextView selectPointText;
    private TextView totalPointInText;//累计获得
    private TextView totalPointOutText;//累计使用
    private TextView totalPointHaveText;//积分余额
    private ImageView carLogoImage;

    /**
     * Stays null until a car arrives from the intent, the car-list fetch or the bus; the panel,
     * the filter fragment, the pager page and the exchange checks downstream all read it.
     */
    private MyAuto selectedAuto;

    private DrawerLayout drawerLayout;
    private FrameLayout rightPanel;
    private EditText searchEdit;
    /**
     * Empty until an "integralRange" event replaces it; each points-filter popup is built from
     * whatever list is here at click time.
     */
    private List<FilterItems> filterItems = new ArrayList<>();
    /**
     * Starts true and is cleared on the first drawer open, so "open_menu" is posted once per
     * activity instance.
     */
    private boolean menuOpenReported = true;//仅首次打开抽屉时发送open_menu事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrallist);
        initViews();
        initData();
    }

    public void initViews() {
        initDrawer();
        viewPager = getView(R.id.id_stickynavlayout_viewpager);
        // siteView is inherited from the base activity; refreshCarPanel overwrites its text on
        // each call.
        siteView = getView(R.id.change_city);

        selectPointText = getView(R.id.selectPoint);
        totalPointInText = getView(R.id.totalPointIn);
        totalPointOutText = getView(R.id.totalPointOut);
        totalPointHaveText = getView(R.id.totalPointHave);
        carLogoImage = getView(R.id.car_logo_img);
        listModeButton = getView(R.id.display_mode_list);
        gridModeButton = getView(R.id.display_mode_grid);
        canUseCheckBox = getView(R.id.checkbox);

        carNumberText = getView(R.id.car_no);
        carNumberAltText = getView(R.id.car_no2);

        pointText = getView(R.id.point);
        carCardView = getView(R.id.cardView);
        carInfoLayout = getView(R.id.carInfoLayout);
        searchEdit = getView(R.id.et);
        changeCarText = getView(R.id.change_car);
        // setFlags replaces every paint flag with just these two, so anti-aliasing has to be set
        // again here along with the underline.
        changeCarText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        changeCarText.setOnClickListener(this);
        canUseCheckBox.setOnCheckedChangeListener(this);
        getView(R.id.list_check).setOnClickListener(this);
        getView(R.id.grid_check).setOnClickListener(this);
        getView(R.id.choose).setOnClickListener(this);
        getView(R.id.btnRole).setOnClickListener(this);
        getView(R.id.btnManger).setOnClickListener(this);

        getView(R.id.selectPoint).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts; the Event carries the field's text as
                // its object and "search" as its tag.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Logger.debug("setOnEditorActionListener", "搜索操作执行=" + v.getText());
                    Tool().eventBus.post(new Event(v.getText(), "search"));
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after the post.
                return false;
            }
        });
    }

    public void initData() {
        // Registering here, before any car is loaded, lets the MyAuto and Event subscribers below
        // receive posts made during the rest of this method.
        Tool().eventBus.register(this);
        //重置专车默认历史城市
        new SharedPrefsHelper(GlobalConfig.context).getSharedPreferences().edit()
                .putString("historyCityList_for_special_car_def",
                        "{\"siteGroupName\":\"\",\"siteGroupID\":\"\",\"siteAreaName\":\"\",\"siteProvinceName\":\"\"}")
                .commit();

        selectedAuto = getIntent().getParcelableExtra("myAuto_Intent_KEY");
        // With a car in the intent, the network fetch is skipped and the same panel, bus post and
        // pager setup run at once.
        if (selectedAuto == null) {
            loadAutoList();
        } else {
            AutoEventHelper.postAutoEvent(selectedAuto);
            refreshCarPanel();
            setupViewPager();
        }
    }

    private void loadAutoList() {
        Map<String, String> params = new HashMap<>();
        // The filter sent to the car list is the one-field JSON object {"score":"max"} built from
        // this map.
        params.put("score", "max");
        String filter = JsonUtil.toJson(params);
        Logger.debug("JSONUtils", filter);
        AutoManager.getInstance().getAutoList(mContext, filter, 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> myAutos) {
                // Only the first car is taken; a null or empty list leaves selectedAuto as it was,
                // so on first load the panel is hidden and the pager is still built with a null
                // car.
                if (myAutos != null && myAutos.size() > 0) {
                    selectedAuto = myAutos.get(0);
                }
                refreshCarPanel();
                if (selectedAuto != null) {
                    AutoEventHelper.postAutoEvent(selectedAuto);
                }
                setupViewPager();
            }

            @Override
            public void onFailure(boolean isErrorInfo) {
                // On failure no pager is set up; the error view's button re-runs the same fetch.
                showNoAutoView();
            }
        });
    }

    private void showNoAutoView() {
        ErrorView.create(mContext).showNetworkError().setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAutoList();
            }
        });
    }

    private void refreshCarPanel() {
        if (selectedAuto != null) {
            carInfoLayout.setVisibility(View.VISIBLE);
            carCardView.setVisibility(View.VISIBLE);
            bindAutoInfo(selectedAuto);
        } else {
            carInfoLayout.setVisibility(View.GONE);
            carCardView.setVisibility(View.GONE);
        }
        // The site label is reset to the same fixed text on every call.
        siteView.setText("全国");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so each call swaps the drawer's menu fragment for one bound to the
        // current car instead of stacking them in the right panel.
        transaction.replace(R.id.right, PointFilterMenuFragment.newInstance(selectedAuto));
        transaction.commit();
    }

    /**
     * The null check only covers visibility; the lines after it dereference autoInfo, so callers
     * must pass a non-null car. When scoreDetail is null, the three totals are cleared.
     */
    private void bindAutoInfo(MyAuto autoInfo) {
        if (autoInfo != null) {
            carInfoLayout.setVisibility(View.VISIBLE);
            carCardView.setVisibility(View.VISIBLE);
        }
        carNumberText.setText("车牌号:" + autoInfo.getPlateNumber());
        if (autoInfo.scoreDetail != null) {
            // Concatenating with an empty string hands setText a CharSequence, so a numeric total
            // is never taken as a resource id.
            totalPointInText.setText("" + autoInfo.scoreDetail.obtain);
            totalPointOutText.setText("" + autoInfo.scoreDetail.expendamount);
            totalPointHaveText.setText("" + autoInfo.scoreDetail.balance);
        } else {
            totalPointInText.setText("");
            totalPointOutText.setText("");
            totalPointHaveText.setText("");
        }
        ImageLoader.loadImage(mContext, carLogoImage, autoInfo.getBrandThumb());
    }

    private void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    private void setupViewPager() {
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // One page only; getItem reads the selectedAuto field when the page is created,
                // not when the adapter is built.
                return 1;
            }

            @Override
            public Fragment getItem(int i) {
                return GoodsListFragment.newInstance(selectedAuto);
            }
        };
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state is sent as one of two plain string events rather than an Event
        // object.
        if (buttonView.getId() == R.id.checkbox) {
            if (isChecked) {
                Tool().eventBus.post("show_can_used");
            } else {
                Tool().eventBus.post("show_all");
            }
        }

    }

    @Subscribe
    public void onCarSelectBackEvent(MyAuto item) {
        if (item != null) {
            selectedAuto = item;
            bindAutoInfo(item);
            // This Event also reaches onFilterEvent and refreshCarInfo in this class, which both
            // ignore the "refresh" tag.
            Tool().eventBus.post(new Event(selectedAuto, "refresh"));
            AutoEventHelper.postAutoEvent(selectedAuto);
        }
    }

    @Subscribe
    public void onFilterEvent(Event event) {
        if (event != null) {
            if (event.what.equals("integralRange")) {
                // An "integralRange" event must carry a PointFilter as its object; its items feed
                // the next popup.
                filterItems = ((PointFilter) event.obj).filterItem;
            } else if (event.what.equals("cleanFilter")) {//清除所有筛选项
                selectPointText.setText("全部");
                searchEdit.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectPoint) {
            // A new popup is built on each tap; a choice updates the label and posts the chosen
            // item tagged "scoreFilter".
            FilterPopupWindow filterPopupWindow = new FilterPopupWindow(this, filterItems, new FilterPopupWindow.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(FilterItems item) {
                    PointGoodsListActivity.this.selectPointText.setText(item.label);
                    Tool().eventBus.post(new Event(item, "scoreFilter"));
                }
            });
            filterPopupWindow.showAsDropDown(selectPointText);
        }
        // This chain is separate from the selectPoint check above, so a selectPoint tap matches
        // none of its branches.
        if (v.getId() == R.id.btnRole) {
            BaseNavigator.toH5Activity(mContext, "积分规则", new H5UrlBuilder().getScoreRuleUrl());
        } else if (v.getId() == R.id.btnManger) {
            //积分管理
            Router.open(mContext, "/ScoreManager/Control");
        } else if (v.getId() == R.id.change_car || v.getId() == R.id.changeCar) {
            Intent intent = new Intent(mContext, AutoInfoActivityV3.class);
            Bundle flagBundle = new Bundle();
            // The car screen is opened with a flagActivity extra set to a fixed value and is not
            // started for a result; the chosen car comes back through onCarSelectBackEvent.
            flagBundle.putInt("flagActivity", 431);
            intent.putExtras(flagBundle);
            mContext.startActivity(intent);

        } else if (v.getId() == R.id.grid_check) {
            // Toggles the mode: when grid is checked, "mode_list" is posted and grid is unchecked;
            // when it is unchecked, "mode_grid" is posted and grid is checked.
            Tool().eventBus.post(gridModeButton.isChecked() ? "mode_list" : "mode_grid");
            gridModeButton.setChecked(!gridModeButton.isChecked());
        } else if (v.getId() == R.id.list_check) {
            // The list button always posts list mode and clears grid, whatever the current state.
            Tool().eventBus.post("mode_list");
            gridModeButton.setChecked(false);
        } else if (v.getId() == R.id.choose) {
            openDrawer();
        }
    }

    /**
     * Each Event posted on the bus reaches both this method and onFilterEvent. When no car is
     * selected yet, "refresh_car_list_action" fetches the car list again.
     */
    @Subscribe
    public void refreshCarInfo(Event event) {
        if (event.what.equals("refresh_car_list_action")) {
            if (selectedAuto == null) {
                loadAutoList();
                return;
            }
            // With a car already shown, it is swapped for the one the helper picks from the event
            // by the current car's id, then re-bound and re-posted.
            selectedAuto = AutoEventHelper.getAutoFromEvent(event, selectedAuto.myAutoID);
            bindAutoInfo(selectedAuto);
            AutoEventHelper.postAutoEvent(selectedAuto);
        } else if (event.what.equals("refresh_list_by_filter_param")) {
            // Applying the filter menu's parameters closes the drawer.
            drawerLayout.closeDrawers();
        }

    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, so swiping cannot open it; only the choose button does, and the listener
        // below unlocks it while open and locks it again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rightPanel = (FrameLayout) findViewById(R.id.right);
        // The panel width comes from FilterUtils and the gravity pins it to the right edge,
        // matching openDrawer and onBackPressed.
        rightPanel.setLayoutParams(new DrawerLayout.LayoutParams(FilterUtils.getPanelWidth(this), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                if (menuOpenReported) {
                    menuOpenReported = false;
                    Tool().eventBus.post("open_menu");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                Tool().eventBus.post("close_menu");

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onSiteSelected(Bundle bundle) {
        // A site change is passed on only as a string event; this class does not reload anything
        // itself.
        Tool().eventBus.post("refresh_site");

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; only with the drawer shut does it leave the
        // screen.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


}
