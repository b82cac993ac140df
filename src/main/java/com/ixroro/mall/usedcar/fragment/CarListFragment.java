/*
 * Loads the buy-car list page by page, using the host BuyCarActivity's selected filters and
 * keyword plus the stored city, and opens a car's detail screen on tap. loadData runs at creation
 * and again whenever scrolling reaches the bottom. Each call gets a serial number and only the
 * newest response is applied, so a refresh that overtakes an older request never mixes in old
 * results. The fragment must live in a BuyCarActivity, which it casts to for the filters, the
 * keyword and the hot keyword container.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.activity.BuyCarActivity;
import com.ixroro.mall.usedcar.adapter.BuyCarListAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.model.IdAndValue;
import com.ixroro.mall.usedcar.model.UsedCarBase;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 买车列表：按城市、关键词、筛选条件分页加载
 */
public class CarListFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Sent as count in each request; it is also the most cars a single page adds.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Total reported by the last applied response; scrolling loads more only while fewer cars than
     * this are held.
     */
    public int total;
    /**
     * Next page to request. A refresh resets it to 1, and each success sets it to the answered
     * page plus one.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so scrolling does not start a second one.
     */
    private boolean loading;
    // 只处理最后一次请求的结果
    private int requestSerial;
    private ArrayList<UsedCarBase> cars = new ArrayList<>();
    private BuyCarListAdapter adapter;
    private ListView listView;
    private RequestFailView failView;
    private View toTopView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_list, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        failView = (RequestFailView) view.findViewById(R.id.fail_view);
        adapter = new BuyCarListAdapter(getActivity(), cars);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        loadData(true);
        return view;
    }

    @Override
    public String getPageTitle() {
        return "二手车列表";
    }

    /**
     * The button starts hidden; onScroll shows it once the list has scrolled down, and tapping it
     * jumps back to the first row.
     */
    public void setToTopView(View toTopView) {
        this.toTopView = toTopView;
        toTopView.setVisibility(View.GONE);
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });
    }

    /**
     * Empties the list and resets to page 1 without sending a request; a loadData call is needed
     * to show results again.
     */
    public void clearData() {
        cars.clear();
        page = 1;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * @param refresh true 从第一页加载
     */
    public void loadData(boolean refresh) {
        // Does nothing until onCreateView has built the list.
        if (listView == null) return;
        // With refresh false, the request continues from page, the next page not yet loaded.
        if (refresh) page = 1;
        BuyCarActivity activity = (BuyCarActivity) getActivity();
        Map<String, String> filters = new HashMap<>();
        // Only each option's id is sent, keyed by its filter name.
        for (Map.Entry<String, IdAndValue> entry : activity.selectedFilters.entrySet()) {
            filters.put(entry.getKey(), entry.getValue().id);
        }
        loading = true;
        // Captured so the callbacks can tell whether a newer request has started since this one.
        final int serial = ++requestSerial;
        // Captured because a refresh may reset page before this response arrives.
        final int requestPage = page;
        new UsedCarApi().getCarList(new UsedCarDataStore(activity).getCity(), activity.keyword, filters, page, PAGE_SIZE,
                new ApiResponseHandler(activity) {
                    @Override
                    public void onSuccess(String response) {
                        // For a stale response, loading is left as the newer request set it.
                        if (serial != requestSerial) return;
                        loading = false;
                        CarPage carPage = JsonUtil.fromJson(response, CarPage.class);
                        // If parsing fails, loading is already cleared and the list stays
                        // unchanged.
                        if (carPage == null) return;
                        total = carPage.total;
                        // Page 1 replaces the list and later pages append. For example, after page
                        // 2 with 15 cars on each page, the list holds 30 and page becomes 3.
                        if (requestPage == 1) cars.clear();
                        if (carPage.list != null) cars.addAll(carPage.list);
                        page = requestPage + 1;
                        adapter.notifyDataSetChanged();
                        // The empty view appears only when no cars are held at all; otherwise the
                        // list is shown.
                        showList(cars.isEmpty() ? RequestFailView.RequestViewType.empty : null);
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable error) {
                        // The base failure handling runs even for stale responses.
                        super.onFailure(statusCode, headers, responseString, error);
                        if (serial != requestSerial) return;
                        loading = false;
                        // Once some cars are shown, a failed page leaves them visible, and a later
                        // scroll to the bottom can retry it.
                        if (cars.isEmpty()) showList(RequestFailView.RequestViewType.fail);
                    }
                });
    }

    private void showList(RequestFailView.RequestViewType failType) {
        // Skips the update if the fragment has left its activity.
        if (getActivity() == null) return;
        listView.setVisibility(failType == null ? View.VISIBLE : View.GONE);
        failView.setVisibility(failType == null ? View.GONE : View.VISIBLE);
        if (failType != null) failView.setRequestViewType(failType);
        // 没有车源时显示热门搜索词
        ((BuyCarActivity) getActivity()).hotContainer.setVisibility(failType == RequestFailView.RequestViewType.empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The button appears once the first visible row index exceeds the number of visible rows;
        // for example, at row 11 with 10 rows on screen.
        if (toTopView != null) toTopView.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
        // 滚动到底且还有未加载的车源时加载下一页
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && cars.size() < total) {
            // The totalItemCount check keeps an empty list from counting as scrolled to the
            // bottom.
            loadData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The car type decides the screen: personal cars open the personal detail page and others
        // the shop page, both tagged "买车".
        UsedCarBase car = adapter.getCar(position);
        if (car.isPersonal()) {
            UsedCarNavigator.toPersonalCarDetail(getActivity(), car.car_source_no, "买车");
        } else {
            UsedCarNavigator.toShopCarDetail(getActivity(), car.car_source_no, "买车");
        }
    }

    /**
     * Shape of a list response: the total number of matching cars plus one page of cars.
     * FilterFragment reuses it for its count query.
     */
    static class CarPage {
        int total;
        ArrayList<UsedCarBase> list;
    }
}
