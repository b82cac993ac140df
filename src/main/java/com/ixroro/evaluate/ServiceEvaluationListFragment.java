/*
 * Shows one tab of evaluation orders, filtered by the status code given to newInstance, with
 * endless paging. onCreateView inflates or reuses the root and finds the views. onActivityCreated
 * attaches the scroll listener and then loads, so the list and the fail view exist before any
 * response arrives. requestPage fetches 15 orders per page through EvaluationApi and replaces or
 * extends the evaluations list, which showEvaluations passes to the adapter or swaps for an
 * empty-state view. Page numbers live in pageCounts; they move forward in loadNextPage and back
 * after a failed next-page request.
 */
package com.ixroro.evaluate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.ixroro.evaluate.model.ServiceEvaluationListModel;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.fragment.BaseFragment;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.recyclerview.EndlessScrollListener;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

import java.util.ArrayList;

public class ServiceEvaluationListFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first load. A non-null list on a later onActivityCreated means data is
     * already held, and it is shown again without a request.
     */
    private ArrayList<ServiceEvaluationListModel> evaluations;
    private RequestFailView failView;
    private final String TAG = "Log.J";
    /**
     * Index 0 counts pages for status "10" and index 1 for status "20"; an instance uses only the
     * one matching its statusCode.
     */
    private int[] pageCounts;
    private ServiceEvaluationAdapter adapter;
    private String statusCode = "";

    /**
     * Set false when a page comes back empty, which stops onLoadMore from requesting further
     * pages.
     */
    private boolean hasMore = true;

    public static ServiceEvaluationListFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("statusCode", code);
        ServiceEvaluationListFragment fragment = new ServiceEvaluationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_service_evaluation, container, false);
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null)
            p.removeView(rootView);
        // Runs on every call, so the view fields point into the current root even when it is
        // reused.
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addScrollListener();
        loadInitialData();
    }

    @Override
    public String getPageTitle() {
        return "服务评价列表";
    }

    private void loadInitialData() {
        statusCode = getArguments().getString("statusCode");
        if (evaluations == null) {
            Logger.debug(TAG, "new coupons");
            evaluations = new ArrayList<>();
            // Both counters start at 1, the first page requested.
            pageCounts = new int[]{1, 1};
            // A status other than "10" or "20" sends no request and leaves the list empty.
            switch (statusCode) {
                case "10":
                    requestPage(true, pageCounts[0]);
                    break;
                case "20":
                    requestPage(true, pageCounts[1]);
                    break;
            }
        } else {
            Logger.debug(TAG, "new coupons" + statusCode + "-------" + evaluations.size());
            // No request is made; the list and paging state from before are reused as they are.
            showEvaluations(evaluations);
        }
    }

    public void requestPage(final boolean refresh, int page) {
        // The refresh flag decides whether results replace the list, and whether a failure shows
        // the fail view or only rolls the page counter back.
        new EvaluationApi().getOrderList(page, 15, statusCode, new ApiResponseHandler(hostActivity, refresh) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ServiceEvaluationListModel> pageItems = JsonUtil.fromJson(content, new TypeToken<ArrayList<ServiceEvaluationListModel>>() {
                });
                if (pageItems != null) {
                    // An empty page ends paging; any non-empty page allows another.
                    if (pageItems.isEmpty()) hasMore = false;
                    else hasMore = true;
                    if (refresh) {
                        // Cleared only after a successful parse, so a refresh that fails keeps the
                        // old items.
                        evaluations.clear();
                    }
                    evaluations.addAll(pageItems);
                    showEvaluations(evaluations);
                } else {
                    // A null parse result shows the empty-state view on a refresh, and a toast
                    // when loading more.
                    if (refresh) {
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    } else ToastUtil.showToast(mContext, "暂无更多服务评价");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                // A refresh failure shows the empty-state view. A next-page failure steps the
                // counter back, so the next scroll asks for the same page again: the counter goes
                // from 2 to 3 in loadNextPage, page 3 fails, the counter returns to 2, and the
                // next onLoadMore requests 3 again.
                if (refresh) {
                    failView.setVisibility(View.VISIBLE);
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                } else if ("10".equals(statusCode)) pageCounts[0]--;
                else if ("20".equals(statusCode)) pageCounts[1]--;
            }
        });
    }

    private void loadNextPage() {
        switch (statusCode) {
            case "10":
                // The counter is incremented before the request, so the page asked for is one past
                // the last one loaded.
                pageCounts[0]++;
                requestPage(false, pageCounts[0]);
                break;
            case "20":
                pageCounts[1]++;
                requestPage(false, pageCounts[1]);
                break;
        }
    }

    private void addScrollListener() {
        // EndlessScrollListener decides when onLoadMore fires; the hasMore check keeps it from
        // asking for pages after an empty one.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                if (hasMore)
                    loadNextPage();
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_coupon_list);

        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        failView = (RequestFailView) rootView.findViewById(R.id.my_coupon_fail_view);
    }

    public void showEvaluations(ArrayList<ServiceEvaluationListModel> evaluations) {
        // Also replaces the fragment's list with the argument; the callers here pass that same
        // list.
        this.evaluations = evaluations;
        // A null or empty list shows the empty-state text and image instead of the rows.
        if (evaluations == null || evaluations.isEmpty()) {
            failView.setVisibility(View.VISIBLE);
            failView.setEmptyDescription("没有相关评论内容哦！！！", R.drawable.noevaluation);
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        } else {
            failView.setVisibility(View.GONE);
            // The adapter is created and attached on the first non-empty result, and reused after
            // that.
            if (adapter == null) {
                adapter = new ServiceEvaluationAdapter(hostActivity);
                recyclerView.setAdapter(adapter);
                adapter.setEvaluations(evaluations);
            } else {
                adapter.setEvaluations(evaluations);
            }
        }
    }


}
