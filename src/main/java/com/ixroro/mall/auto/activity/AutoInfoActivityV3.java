/*
 * Shows the signed-in user's vehicle list, with pull-to-refresh, paged load-more and swipe menus
 * to edit or delete a vehicle. initData reads the launch extras, creates the adapter and starts a
 * page load through AutoManager. autoListCallback appends each page to autoList and passes it to
 * the adapter, or picks an empty view. Adding, editing or deleting a vehicle resets paging to page
 * 1, clears autoList and reloads. flagActivity selects the variants: 7 refreshes through brand
 * data, 16 keeps only vehicles of the passed brands, 41 shows the group-buy hint and shop details,
 * and 431 opens the edit screen instead of the add screen.
 */
package com.ixroro.mall.auto.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.adapter.AutoListAdapter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenu;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuCreator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuItem;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 我的车辆信息
 */
@Route(path = "/MyAuto/auto_list_Info")
public class AutoInfoActivityV3 extends BaseActivity2 implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener, RefreshListener {

    private static final String LOG_TAG = "Log.J";  //Log tag

    private String shopId;                  //车的门店ID
    private String groupGoodsId;            //团购商品ID
    private String shopImageUrl;
    private String shopName;
    private String shopAddress;
    /**
     * Read from the "flagActivity" extra, or -1 when absent; compared against 7, 16, 41 and 431
     * across the class to choose views and navigation targets.
     */
    private int flagActivity;               //启动模式
    /**
     * Brand list from the launch extras; with flag 16, each loaded vehicle is kept only when its
     * brand equals one of these brandName values.
     */
    private ArrayList<Brand> brands;        //车品牌信息

    private View footView;                  //底部视图
    /**
     * Item views keyed by list position, supplied by the adapter through onViewsReady; null until
     * the adapter reports them, so every use checks for null.
     */
    private HashMap<Integer, View> itemViews;  //item视图集合
    private TextView hintView;  //底部提示
    protected PtrFrameLayout ptrLayout;     //下拉刷新控件
    protected RefreshHelper refreshHelper;  //下拉刷新助手类
    private SwipeMenuListView listView;     //车辆列表
    private AutoListAdapter adapter;        //车辆列表适配器
    private LinearLayout addAutoLayout;     //添加车辆的布局
    private RequestFailView failView;   //异常视图
    private Button noDataButton; //空视图Button
    private View noDataView;         //空视图
    private RelativeLayout addParentLayout; //添加车辆父布局
    private Button addButton;               //添加车辆的按钮
    private MyAuto selectedAuto;            //待删除的车辆

    /** List flag */
    private boolean loading = false;        //是否正在加载

    /** List info */
    private ArrayList<MyAuto> autoList = new ArrayList<>();     //车辆列表信息

    /** Delete auto dialog */
    private AlertDialog dialog = null;                             //删除车辆的提示框
    /** Menu listener */
    private SwipeMenuCreator menuCreator = null;            //menu创建者
    private int pendingState = 0;
    private int deletePosition = 0;        //删除的车辆位置
    private boolean hasMore = false;        //是否更多
    private int clickPosition;//正在编辑的车辆
    private int swipeOpenState = 0;        //被打开状态
    /**
     * Passed as the filter argument to every loadAutoList call in this class.
     */
    private String filter = "false";


    /**
     * Open or close callback
     */
    private SwipeMenuListView.OnMenuStateChangeListener menuStateListener = new SwipeMenuListView.OnMenuStateChangeListener() {
        // Hides the item view at the opened position while its swipe menu is open, and clears
        // swipeOpenState.
        @Override
        public void onMenuOpen(int position) {
            Logger.debug(LOG_TAG, "open:" + position);
            if (itemViews != null && itemViews.get(position) != null) {
                itemViews.get(position).setVisibility(View.GONE);
            }
            swipeOpenState = 0;
        }

        // Restores the item view that onMenuOpen hid, so closing a menu undoes its visibility
        // change.
        @Override
        public void onMenuClose(int position) {
            Logger.debug(LOG_TAG, "close:" + position);
            if (itemViews != null && itemViews.get(position) != null) {
                itemViews.get(position).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
       * Brand data callback
       */
    private Callbacks.ResultCallback<ArrayList<BrandGroup>> brandGroupCallback = new Callbacks.ResultCallback<ArrayList<BrandGroup>>() {
        // Used only by onRefresh when flagActivity is 7: once the brand groups arrive, it requests
        // the whole vehicle list in one call and keeps only vehicles of those brands.
        @Override
        public void onSuccess(final ArrayList<BrandGroup> groups) {
            // Page 1 with size 999 fetches everything in one request, so hasMore is set false
            // below and load-more stops.
            AutoManager.getInstance().loadAutoList(AutoInfoActivityV3.this, 1, 999, filter, new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
                @Override
                public void onSuccess(ArrayList<MyAuto> myAutoList) {
                    // A new list replaces autoList instead of appending, so this refresh path
                    // never mixes with earlier pages.
                    autoList = new ArrayList<MyAuto>();
                    hasMore = false;
                    // A vehicle is kept when its brand equals the brandName of an entry in the
                    // flattened groups; for vehicles of brand A and B with only A in the groups,
                    // just the A vehicle remains.
                    ArrayList<Brand> allBrands = AutoDataManager.getInstance().flattenBrands(groups);
                    for (int i = 0; i < myAutoList.size(); i++) {
                        for (int j = 0; j < allBrands.size(); j++) {
                            if (myAutoList.get(i).brand.equals(allBrands.get(j).brandName)) {
                                autoList.add(myAutoList.get(i));
                            }
                        }
                    }
                    if (autoList.size() > 0) {
                        Logger.debug(LOG_TAG, "有数据");
                        Logger.debug(LOG_TAG, autoList.size() + "");
                        Logger.debug(LOG_TAG, autoList.get(0).toString());
                        showAutoList(autoList);
                    } else {
                        Logger.debug(LOG_TAG, "无数据");
                        showEmptyView();
                    }
                }

                // Either request failing shows the fail view in fail mode and hides the no-data
                // view.
                @Override
                public void onFailure(boolean canBack) {
                    noDataView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                }
            });
        }

        @Override
        public void onFailure(boolean canBack) {
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failView.setRequestViewType(RequestFailView.RequestViewType.fail);
        }
    };

    /** Data list info */
    private int page = 1;                   //加载的页数
    /**
     * Auto list data callback
     */
    private Callbacks.ResultCallback<ArrayList<MyAuto>> autoListCallback = new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
        // Handles every paged load; a non-empty page is appended to autoList, so callers must
        // clear autoList before reloading page 1.
        @Override
        public void onSuccess(ArrayList<MyAuto> autos) {
            Logger.debug(LOG_TAG, "page: " + page);
            failView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            if (autos != null && !autos.isEmpty()) {
                listView.setVisibility(View.VISIBLE);
                // Any page of 10 or more items means another page may exist; for example 10 items
                // gives true and 7 gives false, which canLoadMore passes to the refresh helper.
                hasMore = !(autos.size() < 10);
                // With flag 16 only vehicles whose brand matches the passed brands are appended; a
                // page with no match shows the empty view.
                if (flagActivity == 16) {
                    ArrayList<MyAuto> myAutosByBrand = new ArrayList<>();
                    for (int i = 0; i < autos.size(); i++) {
                        for (int j = 0; j < brands.size(); j++) {
                            if (autos.get(i).brand.equals(brands.get(j).brandName)) {
                                myAutosByBrand.add(autos.get(i));
                            }
                        }
                    }
                    if (!myAutosByBrand.isEmpty()) {
                        autoList.addAll(myAutosByBrand);
                        showAutoList(autoList);
                    } else {
                        showEmptyView();
                    }
                } else {
                    autoList.addAll(autos);
                    Logger.debug(LOG_TAG, "onAutoInfoSucceed 有数据");
                    Logger.debug(LOG_TAG, "size:" + autoList.size());
                    showAutoList(autoList);
                }
            } else {
                if (page > 1) {
                    hasMore = false;
                }
                if (page <= 1) {
                    Logger.debug(LOG_TAG, "onAutoInfoSucceed 无数据");
                    showEmptyView();
                }
            }
        }

        // Any load failure shows the fail view in fail mode and hides the no-data view.
        @Override
        public void onFailure(boolean canRetry) {
            Logger.debug(LOG_TAG, "网络错误~~~");
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failView.setRequestViewType(RequestFailView.RequestViewType.fail);
        }
    };

    /**
     * Starts at 15, but every load path in this class passes 10, so the first load replaces it.
     */
    private int pageSize = 15;              //每一页加载的条数
    /**
     * Created while the activity is constructed, so it handles messages on the main thread's
     * looper; message 6 is sent by deleteCallback after a successful delete.
     */
    private Handler handler = new Handler() {         //重新加载车辆列表
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Resets paging to page 1 with size 10, re-enables load-more and clears autoList
                // before reloading, so the reloaded pages are not appended to stale items.
                case 6:
                    page = 1;
                    pageSize = 10;
                    hasMore = true;
                    autoList.clear();
                    loadPage(page, pageSize);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Delete auto callback
     */
    private Callbacks.ResultCallback<String> deleteCallback = new Callbacks.ResultCallback<String>() {
        // Depends on deletePosition and selectedAuto, both set by deleteAuto for the vehicle being
        // deleted.
        @Override
        public void onSuccess(String result) {
            Logger.debug(LOG_TAG, "dlPosition:" + deletePosition);
            // The local list entry is removed first, then the selected-vehicle state and the
            // "switch_auto_json" record are updated for the removed vehicle, and a full reload
            // follows.
            autoList.remove(deletePosition);
            AutoManager.getInstance().setSelectedAuto(AutoInfoActivityV3.this, selectedAuto, false);
            AutoInfoManager.getInstance().saveAutoJson(AutoInfoActivityV3.this, selectedAuto, "switch_auto_json");
            AutoManager.getInstance().clearCache();
            Message msg = Message.obtain();
            msg.what = 6;
            handler.sendMessage(msg);
        }

        // A failed delete still clears the cache and reloads page 1 with size 10, so the list
        // shows whatever the server holds.
        @Override
        public void onFailure(boolean canRetry) {
            AutoManager.getInstance().clearCache();
            page = 1;
            pageSize = 10;
            hasMore = true;
            autoList.clear();
            loadPage(page, pageSize);
        }
    };
    /**
     * Add auto button listener
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes canSkip true, unlike the empty-view and footer buttons, and closes any open
            // swipe menu.
            openAddAuto(true);
            listView.closeMenu();//关闭打开的View
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_info_v3);
        // Views must be found before initData, which uses hintView, listView and failView;
        // initListeners runs after initData because it uses the adapter that initData creates.
        initViews();
        initData();
        initListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取intent中的车辆信息
     */
    private void initData() {
        // Signed-in users load from the server; signed-out users load the vehicles stored under
        // "local_auto_info_json".
        if (AccountManager.getInstance().isLogin(this)) {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                shopId = bundle.getString("shopID");
                groupGoodsId = bundle.getString("groupGoodsID");
                flagActivity = bundle.getInt("flagActivity", -1);
                brands = bundle.getParcelableArrayList("brands");
                shopImageUrl = getIntent().getStringExtra("shopImageUrl");
                shopName = getIntent().getStringExtra("shopName");
                shopAddress = getIntent().getStringExtra("shopAddress");
                Logger.debug(LOG_TAG, "shopID:" + shopId + ",flags:" + flagActivity);
                // Loads page 1 with 10 items; swipe menus are set up only on this branch, so the
                // signed-out list has no edit or delete menu.
                loadPage(1, 10);  //调接口加载车辆数据
                initMenuCreator();//添加menu的创建者
            } else {
                Logger.debug(LOG_TAG, "本地车辆");
                //加载本地的车辆数据
                autoList = AutoInfoManager.getInstance().loadLocalAutos(this, "local_auto_info_json");
                if (getIntent() != null) {
                    shopId = getIntent().getExtras().getString("shopID");
                    flagActivity = getIntent().getFlags();
                    Logger.debug(LOG_TAG, "shopID:" + shopId + ",flags:" + flagActivity);
                }
                //加载车辆数据到界面
                if (autoList != null && !autoList.isEmpty()) {
                    showAutoList(autoList);
                } else {
                    showEmptyView();    //展示车辆列表为空
                }
            }
        } else {
            // Signed-out path: only shopID and flagActivity are read, and a non-empty local list
            // is shown at the end of the method, after the adapter exists.
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                shopId = bundle.getString("shopID");
                flagActivity = bundle.getInt("flagActivity", -1);
                Logger.debug(LOG_TAG, "shopID:" + shopId + ",flags:" + flagActivity);
                //加载本地的车辆数据
                autoList = AutoInfoManager.getInstance().loadLocalAutos(this, "local_auto_info_json");
                if (autoList == null || autoList.isEmpty()) {
                    showEmptyView();    //展示车辆列表为空
                }
            }
        }
        //配置显示团购提示
        if (flagActivity == 41) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        adapter = new AutoListAdapter(this, listView, flagActivity);
        // Group-buy mode (41) gives the adapter the shop ID, group goods ID, image, name and
        // address; every other mode gives only the shop ID.
        if (flagActivity == 41) {
            adapter.setShopInfo(shopId, groupGoodsId, shopImageUrl, shopName, shopAddress);
        } else {
            adapter.setShopId(shopId);
        }
        listView.setAdapter(adapter);
        //加载车辆数据到界面
        if (!AccountManager.getInstance().isLogin(this) && autoList != null && !autoList.isEmpty()) {
            showAutoList(autoList);
        }
    }

    /**
     * Init listeners
     */
    private void initListeners() {
        listView.setOnMenuItemClickListener(this);
        listView.setOnMenuStateChangeListener(menuStateListener);
        refreshHelper = new RefreshHelper(this, ptrLayout);
        refreshHelper.setRefreshListener(this);
        // Both pull and load-more are on; load-more is gated through canLoadMore, which returns
        // hasMore.
        refreshHelper.setPullEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        addButton.setOnClickListener(addClickListener);
        // The adapter hands back its item views, which menuStateListener then hides and shows as
        // menus open and close.
        adapter.setViewsListener(new AutoListAdapter.OnViewsReadyListener() {
            @Override
            public void onViewsReady(HashMap<Integer, View> ItemViews) {
                itemViews = ItemViews;
            }
        });
    }

    /**
     * Init view's in this activity
     */
    private void initViews() {
        hintView = (TextView) findViewById(R.id.auto_hint);
        ptrLayout = (PtrFrameLayout) findViewById(R.id.auto_info_ptr);
        footView = LayoutInflater.from(this).inflate(R.layout.view_auto_info_foot, null);
        listView = (SwipeMenuListView) findViewById(R.id.auto_info_list);
        addAutoLayout = (LinearLayout) footView.findViewById(R.id.auto_info_add_auto);
        failView = (RequestFailView) findViewById(R.id.auto_info_result_no_data);
        noDataView = findViewById(R.id.auto_no_data);
        noDataButton = ((Button) noDataView.findViewById(R.id.auto_no_data_btn));
        addButton = (Button) findViewById(R.id.auto_info_add);
        addParentLayout = (RelativeLayout) findViewById(R.id.auto_info_add_parent);
        // autoList is still empty here because initData has not run yet, so the add layout starts
        // hidden and showAutoList makes it visible once data exists.
        if (autoList != null && !autoList.isEmpty()) {
            addParentLayout.setVisibility(View.VISIBLE);
        } else {
            addParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 继承: SwipeMenuCreator
     * 描述: menu创建者
     */
    private void initMenuCreator() {
        // View type 0 gets Modify then Delete and view type 1 gets Delete only, so onMenuItemClick
        // reads the same index differently for each type.
        menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                switch (menu.getViewType()) {
                    case 0:
                        addMenuItem(menu, getApplicationContext(), R.color.auto_info_default_bg, 160, "修改", 16, -1, R.drawable.ic_information_modify);
                        addMenuItem(menu, getApplicationContext(), R.color.auto_info_delete_bg, 160, "删除", 16, -1, R.drawable.ic_information_del);
                        break;
                    case 1:
                        addMenuItem(menu, getApplicationContext(), R.color.auto_info_delete_bg, 160, "删除", 16, -1, R.drawable.ic_information_del);
                        break;
                    default:
                        break;
                }
            }
        };
        listView.setMenuCreator(menuCreator);//添加menu创建器
    }

    /**
     * 描述: 添加menu项
     *
     * @param menu
     * @param applicationContext
     * @param autoInfoBg
     * @param menuWidth
     * @param s
     * @param i
     * @param white
     * @param colorResID         图标资源ID
     */
    private void addMenuItem(SwipeMenu menu, Context applicationContext, int autoInfoBg, int menuWidth, String s, int i, int white, int colorResID) {
        // Applies background, width, title, title size and title color to one item and appends it,
        // so items appear in call order.
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(applicationContext);
        swipeMenuItem.setBackground(autoInfoBg);//设置背景
        swipeMenuItem.setWidth(menuWidth);//设置宽度
        swipeMenuItem.setTitle(s);//设置标题
        swipeMenuItem.setTitleSize(i);//设置标题大小
        swipeMenuItem.setTitleColor(white);//设置标题颜色
        menu.addMenuItem(swipeMenuItem);
    }

    /**
     * 描述: 根据item操作
     *
     * @param position
     * @param menu
     * @param index    第几个侧滑菜单
     */
    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // For view type 0, index 0 edits and index 1 deletes; for type 1, index 0 deletes; each
        // delete asks for confirmation first.
        switch (menu.getViewType()) {
            case 0://非操作
                switch (index) {
                    case 0:
                        // Records the position of the vehicle being edited before opening the edit
                        // screen for autoList at that position.
                        clickPosition = position;
                        AutoNavigator.navigateToEdit(this, autoList.get(position), shopId, flagActivity, 14, CenterEditAutoActivity.class);
                        break;
                    case 1:
                        // The dialog is kept in a field so onDestroy can dismiss it if it is still
                        // showing.
                        dialog = new AlertDialog.Builder(this, R.style.MaterialDialog)
                                .setTitle("您确定要删除这个车辆信息吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAuto(position);
                                    }

                                })
                                .setNegativeButton("取消", null)
                                .create();
                        dialog.show();
                        break;
                    default:
                        break;
                }
                break;
            case 1://操作
                switch (index) {
                    case 0:
                        dialog = new AlertDialog.Builder(this, R.style.MaterialDialog)
                                .setTitle("您确定要删除这个车辆信息吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAuto(position);
                                    }

                                })
                                .setNegativeButton("取消", null)
                                .create();
                        dialog.show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 描述: 删除指定位置的车辆
     *
     * @param position
     */
    private void deleteAuto(int position) {
        Logger.debug("Tag", "删除开始  " + System.currentTimeMillis());
        // Does nothing when signed out; otherwise it records the vehicle and its position, which
        // deleteCallback uses once the server answers.
        if (AccountManager.getInstance().isLogin(this)) {
            Logger.debug(LOG_TAG, "登录本地车辆");
            Logger.debug(LOG_TAG, autoList.toString() + "----------");
            Logger.debug(LOG_TAG, "position:" + position);
            selectedAuto = autoList.get(position);
            AutoManager.getInstance().clearCache();
            AutoManager.getInstance().deleteAuto(this, autoList.get(position).myAutoID, deleteCallback);
            deletePosition = position;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //更新数据
        if (data != null) {
            if (resultCode == 8) {//添加数据
                Logger.debug(LOG_TAG, "添加数据");
                page = 1;
                pageSize = 10;
                hasMore = true;
                autoList.clear();
                loadPage(page, pageSize);
            } else if (resultCode == 9) {//修改数据
                Logger.debug(LOG_TAG, "修改数据");
            } else if (resultCode == 15) {
                Logger.debug(LOG_TAG, "修改车辆成功");
            }
        }
    }

    /**
     * Any MyAuto event posted to EventBus reloads the list from page 1 with size 10 after clearing
     * autoList.
     */
    @Subscribe
    public void onEventMainThread(MyAuto auto) {
        Logger.debug(LOG_TAG, "修改车辆成功" + auto.toString());
        page = 1;
        pageSize = 10;
        hasMore = true;
        autoList.clear();
        loadPage(page, pageSize);
    }

    /**
     * Button click method
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the footer add button is handled here, and it opens the add flow with canSkip
        // false.
        if (view.getId() == R.id.auto_info_add_auto) {   //添加车辆
            Logger.debug(LOG_TAG, "Add myauto");
            openAddAuto(false);
        }
    }

    /**
     * 描述: Whether more can be loaded
     *
     * @return
     */
    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    /**
     * 描述: On refresh
     */
    @Override
    public void onRefresh() {
        Logger.debug(LOG_TAG, "onRefresh");
        // The refresh indicator is closed at once, before the request finishes; signed-out users
        // get no reload.
        ptrLayout.refreshComplete();
        if (AccountManager.getInstance().isLogin(this)) {
            // Flag 7 reloads through brand data, and brandGroupCallback replaces the list; other
            // flags restart paging at page 1 and clear autoList before the paged callback appends.
            if (flagActivity == 7) {
                AutoDataManager.getInstance().loadBrands(this, shopId, brandGroupCallback);//加载车辆品牌数据
            } else {
                page = 1;
                pageSize = 10;
                autoList.clear();
                AutoManager.getInstance().loadAutoList(this, page, pageSize, filter, autoListCallback);
            }
        }
    }

    /**
     * 描述: On load more
     */
    @Override
    public void onLoadMore() {
        Logger.debug(LOG_TAG, "onLoadMore");
        ptrLayout.refreshComplete();
        // After page 1 returns 10 items hasMore is true, so this requests page 2; a short page
        // sets hasMore false and later calls do nothing.
        if (hasMore) {
            loadNextPage();
        }
    }

    /**
     * 描述: 显示空视图
     */
    private void showEmptyView() {
        // Flag 7 shows the fail view in empty mode with a button that opens the add flow, flag 16
        // shows a brand-specific message with no button handler, and other flags show the separate
        // no-data view with its own add button.
        if (flagActivity == 7) {
            Logger.debug(LOG_TAG, "AUTO_DETAIL");
            failView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            failView.setEmptyDescription("暂无车辆");//设置空描述
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);//设置空视图
            failView.getRequestButton().setOnClickListener(new View.OnClickListener() {//设置空按钮点击
                @Override
                public void onClick(View v) {
                    openAddAuto(false);
                }
            });
        } else if (flagActivity == 16) {
            Logger.debug(LOG_TAG, "RESERVE_MAINTAIN");
            failView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            failView.setEmptyDescription("您没有该品牌的车辆信息", R.drawable.ic_no_auto_data);
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);//设置空视图
        } else {
            Logger.debug(LOG_TAG, "OHTER");
            failView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddAuto(false);
                }
            });
        }
    }

    /**
     * 描述: 打开添加车辆
     *
     * @param canSkip
     */
    private void openAddAuto(boolean canSkip) {
        // Flag 431 opens the edit screen with a blank vehicle and empty shop ID; flag 41 opens the
        // add flow in group-buy mode; every other flag uses mode 12.
        if (flagActivity == 431) {
            AutoNavigator.navigateToEdit(this, new MyAuto(), "", flagActivity, 13, CenterEditAutoActivity.class);
        } else if (flagActivity == 41) {//团购添加车辆
            AutoNavigator.navigateToAdd(this, new MyAuto(), 41, canSkip);
        } else {
            AutoNavigator.navigateToAdd(this, new MyAuto(), 12, canSkip);
        }
    }

    /**
     * 描述: Show autoInfo list
     *
     * @param autos 车辆列表
     */
    private void showAutoList(ArrayList<MyAuto> autos) {
        // The add layout is only ever shown here, never hidden, and the adapter receives the list
        // even when it is null or empty.
        if ((autos != null && !autos.isEmpty())) {
            addParentLayout.setVisibility(View.VISIBLE);
        }
        adapter.setData(autos);
    }

    @Override
    protected void onDestroy() {
        menuCreator = null;
        // Dismissing a showing dialog before the activity goes avoids leaking its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        AutoManager.getInstance().clearCache();
        AutoInfoManager.getInstance().unregister(this);
        page = 1;
        pageSize = 10;
        // Matches the register call in onCreate, so no further events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Load page data
     *
     * @param page     Page
     * @param pageSize Max number data per page
     */
    private void loadPage(int page, int pageSize) {
        // A value of zero or less keeps the current field, so loadPage(0, 10) reloads the current
        // page with size 10.
        if (page > 0) {
            this.page = page;
        }
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
        AutoManager.getInstance().loadAutoList(this, this.page, this.pageSize, filter, autoListCallback);
    }

    /**
     * Load next page data
     */
    private void loadNextPage() {
        // The page field is incremented first, so loadPage receives and stores the next page
        // number with size 10.
        page++;
        this.loadPage(page, 10);
    }

}
