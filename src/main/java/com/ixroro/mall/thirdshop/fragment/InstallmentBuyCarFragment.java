/*
 * Loads the installment car list for the shop held by the shared ShopDetailsController and shows
 * it in a RecyclerView with sticky headers. If the list comes back empty it shows a no-data view,
 * and if the request fails it shows a failure view. onCreateView creates the API and fetches the
 * controller. onViewCreated then wires up the list, attaches a tap detector and starts the first
 * load. The loadData callbacks choose between building the adapter, the empty view and the failure
 * view. The failure view's refresh button runs loadData again, and tapping any row except position
 * 0 opens that series' model list.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.thirdshop.views.LoadMoreScrollListener;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.installment.navigator.InstallmentNavigator;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;
import com.ixroro.mall.thirdshop.model.InstallmentShopCarListBean;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;
import com.ixroro.mall.thirdshop.views.adapter.InstallmentCarAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 分期购车 （分期  车型列表）
 */
public class InstallmentBuyCarFragment extends BaseFragment implements RefreshListener {

    private RecyclerView typeList;
    private LinearLayoutManager layoutManager;
    private LinearLayout noDataView;

    private RequestFailView refreshFailView;

    /**
     * Both fields are set in onCreateView, which runs before onViewCreated, so they already exist
     * when onViewCreated calls loadData.
     */
    AreaApi installmentApi;
    ShopDetailsController shopController;
    /**
     * Stays null until a response with at least one item arrives, which is why onResume checks it
     * before use.
     */
    private InstallmentCarAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        installmentApi = new AreaApi();
        shopController = ShopDetailsController.getInstance();
        return inflater.inflate(R.layout.t_fragment_installmentbuycar, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        typeList = (RecyclerView) v.findViewById(R.id.installmentbuycar_type_list);
        layoutManager = new LinearLayoutManager(getContext());
        typeList.setLayoutManager(layoutManager);
        typeList.setHasFixedSize(true);
        typeList.setItemAnimator(new DefaultItemAnimator());
        typeList.setOnScrollListener(new LoadMoreScrollListener(this));
        noDataView = (LinearLayout) v.findViewById(R.id.no_data_view);


        refreshFailView = (RequestFailView) v.findViewById(R.id.installmentbuycar_refresh_fail_view);
        // The detector reports taps only; scrolling and other gestures still pass through to the
        // RecyclerView.
        typeList.addOnItemTouchListener(new ItemClickDetector(v.getContext(), new ItemClickDetector.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.log("yby_log", view.toString() + "  " + position);
                // position 0 is the shop header
                if (position != 0) {
                    // The tapped row's tag is cast to InstallmentBuyingSeries, so each row the
                    // adapter builds beyond position 0 must carry such a tag or this throws
                    // ClassCastException. The shop ID and title come from the same controller
                    // state the list was loaded for.
                    InstallmentNavigator.openModelList(getContext(),
                            shopController.getShopID(),
                            ((InstallmentBuyingSeries) view.getTag()).brand,
                            ((InstallmentBuyingSeries) view.getTag()).series,
                            shopController.getThirdPartShop().getShopInfo().getShopTitle());
                }

            }
        }));
        // True makes the response handler show a progress dialog during the first load.
        loadData(true);
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows when the page comes back into view; before any successful load
        // there is nothing to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(boolean showProgressDialog) {

        installmentApi.getInstallmentCarList(shopController.getShopID(), new ApiResponseHandler(getActivity(), showProgressDialog) {
            @Override
            public void onSuccess(String content) {
                // A null result and an empty list are treated the same way: both fall through to
                // the empty view below.
                ArrayList<InstallmentShopCarListBean> data = JsonUtil.fromJson(content, new TypeToken<ArrayList<InstallmentShopCarListBean>>() {
                });
                if (data != null && data.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    // The adapter also receives the shop info, so it can draw the shop header that
                    // takes position 0.
                    adapter = new InstallmentCarAdapter(data, shopController.getThirdPartShop().getShopInfo(), getActivity());
                    typeList.setAdapter(adapter);
                    // The sticky-header decoration reads its header layout and grouping from the
                    // same adapter that supplies the rows.
                    typeList.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
                } else {
                    showEmptyView(shopController.getThirdPartShop().getShopInfo());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                showLoadFailure();
            }
        });
    }

    private void showEmptyView(ShopInfo shopInfo) {
        // The empty layout has its own shop header, so the shop info and tab stay visible even
        // when there are no cars.
        ShopDetailsHeadView headView = (ShopDetailsHeadView) noDataView.findViewById(R.id.modelsquote_item_headView);
        headView.setTabCheck(ShopDetailsHeadView.TabState.checked());
        headView.setShopInfo(shopInfo);

        refreshFailView.setEmptyDescription("暂无分期车型",
                R.drawable.no_installment_car);
        refreshFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void showLoadFailure() {

        // Failure reuses the empty view type, adding only a different message and an action
        // button.
        refreshFailView.setEmptyDescription("获取数据失败");
        refreshFailView.setActionButton("刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the progress dialog again, just like the first load.
                loadData(true);
            }
        });
        refreshFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        refreshFailView.setVisibility(View.VISIBLE);
        // Both the failure view and the no-data container are made visible, so the message shows
        // in place of the list.
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageTitle() {
        return "分期购车列表";
    }

    /**
     * Turns raw touch events into item clicks. The GestureDetector reports true only for a
     * completed single tap, so scrolls and flings never trigger the callback.
     */
    static class ItemClickDetector implements RecyclerView.OnItemTouchListener {
        public interface ItemClickCallback {
            void onItemClick(View view, int position);
        }

        private ItemClickCallback listener;
        GestureDetector gestureDetector;

        public ItemClickDetector(Context ctx, ItemClickCallback listener) {
            this.listener = listener;
            gestureDetector =
                    new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The callback fires only when a child lies under the touch point and the gesture
            // detector reports a single tap. For example, a drag finishing over a row gives a
            // child view but no tap, so nothing happens.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling
            // normally and the child views still receive their own touch events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

}
