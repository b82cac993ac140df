/*
 * Builds the points home page on top of the web activity shell. The native vehicle list and the
 * recommended goods grid are inflated into layoutView, which is laid over the page below the
 * toolbar while refreshFrame is hidden. Vehicles come from the launching bundle, or from
 * AutoManager when the bundle has none. Goods are then loaded one authenticated vehicle at a time
 * by series. currentIndex walks the authenticated list. When a vehicle's series returns no goods,
 * loadGoods calls loadGoodsForNextAuto for the next vehicle, and the walk ends with a request that
 * has an empty series. Event bus messages either reload the vehicles or replace the rows.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.business.views.ErrorView;
import com.ixroro.mall.core.views.adapter.BaseListAdapter;
import com.ixroro.mall.core.views.adapter.item.ListItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.helper.TextSpanUtil;
import com.ixroro.mall.pointstore.model.GoodsInfo;
import com.ixroro.mall.pointstore.util.AutoEventHelper;
import com.ixroro.mall.pointstore.util.FilterUtils;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 积分首页
 */
@Route(path = "/PointStore/PointHomePageActivity")
public class PointHomePageActivity extends HXWebActivity implements View.OnClickListener {

    private CustomToolBar toolBar;
    private View layoutView, bottomBarView;
    private GridView goodsGrid;
    private ListView autoListView;
    private BaseListAdapter<GoodsInfo> goodsAdapter;
    private BaseListAdapter<MyAuto> autoAdapter;
    /**
     * Full vehicle list, including unauthenticated ones. currentIndex indexes only its
     * authenticated subset and points at the next vehicle to try.
     */
    private ArrayList<MyAuto> autos;
    private PointStoreApi goodsApi;
    /**
     * The vehicle whose goods were last requested, or null once the generic request has been made.
     * It is posted with the vehicle event on a goods result and on every resume.
     */
    private MyAuto currentAuto;
    private TextView describeText;
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutView must be inflated before initLayoutView, which adds it to parentLayout
        // and looks up its child views.
        layoutView = getLayoutInflater().inflate(R.layout.activity_myauto_list, parentLayout, false);
        initLayoutView();
        // onCreate uses toolBar right after super.onCreate, so createToolbar must have run by
        // then. title is inherited from the base activity.
        toolBar.setTitle(title);
        toolBar.addMenuItem("积分规则").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointRules(mContext);
            }
        });
    }

    /**
     * Registers for events, hides refreshFrame, overlays layoutView below the toolbar and sets up
     * both adapters. initDescribeText and initAutos come last because they use describeText and
     * autoAdapter.
     */
    private void initLayoutView() {
        Tool().eventBus.register(this);
        goodsApi = new PointStoreApi();

        // Hiding refreshFrame leaves the native overlay as the only visible content below the
        // toolbar.
        refreshFrame.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the toolbar height, so the overlay starts just below the toolbar.
        params.topMargin = ViewSizeUtils.getViewHeight(toolbar);
        parentLayout.addView(layoutView, params);

        describeText = (TextView) getView(layoutView, R.id.point_describe);
        autoListView = (ListView) getView(layoutView, R.id.listview);
        goodsGrid = (GridView) getView(layoutView, R.id.gv);

        autoAdapter = new BaseListAdapter<MyAuto>() {
            @Override
            public ListItem createItem(Object o) {
                return new MyAutoItemHolder();
            }
        };
        autoListView.setAdapter(autoAdapter);

        goodsAdapter = new BaseListAdapter<GoodsInfo>() {
            @Override
            public ListItem createItem(Object o) {
                return new GoodsGridItemHolder();
            }
        };
        goodsGrid.setAdapter(goodsAdapter);

        initDescribeText();
        initAutos();
    }

    private void initAutos() {
        // When the launcher passed a vehicle list, goods loading starts from it at once. Otherwise
        // requestAutos fetches the list first and then starts the same walk.
        Bundle bundle = BaseNavigator.getBundleExtra(this);
        autos = bundle.getParcelableArrayList("myAuto_Intent_KEY");
        if (autos != null) {
            autoAdapter.setData(autos);
            //走完逻辑
            loadGoodsForNextAuto();
        } else {
            //请求接口
            requestAutos();
        }
    }

    private void initDescribeText() {
        String flagDescribe = getResources().getString(R.string.point_describe);
        // Makes the last four characters of the point_describe string clickable in text_blue. For
        // example, a 20-character string gets indices 16 up to 20 linked to the rules page. The
        // string needs at least four characters so that the start index is not negative.
        TextSpanUtil.appendClickableText(flagDescribe, flagDescribe.length() - 4, flagDescribe.length(),
                R.color.text_blue, describeText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointNavigator.toPointRules(mContext);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the current vehicle again each time the page comes back to the front. It may be
        // null before the first goods result or after the walk has fallen back to the generic
        // request.
        AutoEventHelper.postAutoEvent(currentAuto);
    }

    private void loadGoodsForNextAuto() {
        // With no vehicles the vehicle sections are hidden, but the method goes on. The
        // authenticated list is then empty, so currentIndex 0 >= size 0 leads to the generic
        // request with an empty series.
        if (autos.isEmpty()) {
            //没有车
            hideAutoSections();
        }

        ArrayList<MyAuto> authenticatedAutos = FilterUtils.filterAuthenticatedAutos(autos);

        // Example: with three authenticated vehicles, indices 0, 1 and 2 are tried in turn. When
        // currentIndex reaches 3, currentAuto becomes null and loadGoods("") asks for generic
        // recommendations.
        if (currentIndex >= authenticatedAutos.size()) {
            currentAuto = null;
            loadGoods("");
        } else {
            currentAuto = authenticatedAutos.get(currentIndex);
            loadGoods(currentAuto.getSeries());
            // currentIndex advances only after a vehicle has been chosen, so the next call tries
            // the following one.
            currentIndex++;
        }

    }

    private void loadGoods(String series) {
        goodsApi.recommendGoods(series, new ApiResponseHandler(this, true, false) {
            @Override
            public void onSuccess(String response) {
                List<GoodsInfo> goodsInfos = JsonUtil.fromJson(response, new TypeToken<List<GoodsInfo>>() {
                });
                // A null or empty result for an auto moves on to the next auto instead of showing
                // an empty grid. An empty generic result ends the walk.
                if (goodsInfos == null || goodsInfos.isEmpty()) {
                    //没有推荐商品时换下一辆车
                    if (currentAuto != null) {
                        loadGoodsForNextAuto();
                    }
                } else {
                    goodsAdapter.updateData(goodsInfos, true);
                    // Posts the vehicle whose series produced these goods, or null for the generic
                    // result.
                    AutoEventHelper.postAutoEvent(currentAuto);
                }
            }
        });
    }


    @Subscribe
    public void autoCompleteCallback(MyAuto auto) {
        // Ignores the posted vehicle, reloads the list and restarts the goods walk from the first
        // authenticated vehicle.
        requestAutos();
    }

    @Subscribe
    public void refreshCarInfo(Event event) {
        // Only this action replaces the vehicle rows. It updates the adapter alone and leaves
        // autos, currentIndex and the goods grid as they were.
        if (event.what.equals("refresh_car_list_action")) {
            autoAdapter.setData((List<MyAuto>) event.obj);
        }
    }

    private void requestAutos() {
        // Page 1 with Integer.MAX_VALUE as the page size asks for the whole list in one page.
        AutoManager.getInstance().refreshMyAutos(mContext, 1, Integer.MAX_VALUE, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> myAutos) {
                // The field is replaced too, so loadGoodsForNextAuto walks the fresh list.
                PointHomePageActivity.this.autos = myAutos;
                autoAdapter.setData(autos);
                // Resetting currentIndex restarts the walk at the first authenticated vehicle of
                // the new list.
                currentIndex = 0;
                loadGoodsForNextAuto();
            }

            @Override
            public void onFailure(boolean isTokenValid) {
                // A failure shows a network error view, and its button repeats this same request.
                showAutoRetry();
            }
        });
    }

    private void showAutoRetry() {
        ErrorView.create(mContext).showNetworkError().setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAutos();
            }
        });
    }

    private void hideAutoSections() {
        // Hides the spacer, the divider and the vehicle list, and leaves the goods grid visible.
        getView(layoutView, R.id.space1).setVisibility(View.GONE);
        getView(layoutView, R.id.devide2).setVisibility(View.GONE);
        getView(layoutView, R.id.listview).setVisibility(View.GONE);
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected Toolbar createToolbar() {
        // Inflated against parentLayout without being attached, and kept in toolBar so that
        // onCreate can set the title and add the rules menu item.
        toolBar = (CustomToolBar) getLayoutInflater().inflate(R.layout.toolbar_point_homepage, parentLayout, false);
        return toolBar;
    }


    @Override
    public void onClick(View view) {
        // Handles the two bottom-bar buttons by id. baoyang opens maintenance, repair opens the
        // maintenance tab with 22 passed on as given, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.baoyang) {
            AutoNavigator.toMaintenance(mContext);
        } else if (id == R.id.repair) {
            AutoNavigator.toMaintenanceTab(mContext, 22);
        }
    }


    @Deprecated
    private void addBottomBar() {
        layoutView.setVisibility(View.GONE);
        refreshFrame.setVisibility(View.VISIBLE);
        bottomBarView = getLayoutInflater().inflate(R.layout.view_point_homepage_bottombar, parentLayout, false);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setVerticalGravity(Gravity.BOTTOM);
        parentLayout.removeView(refreshFrame);
        parentLayout.addView(relativeLayout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(bottomBarView, layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.bottomMargin = ViewSizeUtils.getViewHeight(bottomBarView);

        relativeLayout.addView(refreshFrame, layoutParams2);
        getView(bottomBarView, R.id.baoyang).setOnClickListener(this);
        getView(bottomBarView, R.id.repair).setOnClickListener(this);
    }


    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position % 2 == 0 ? spacing : spacing / 2;
            outRect.right = position % 2 == 0 ? spacing / 2 : spacing;
        }
    }
}
