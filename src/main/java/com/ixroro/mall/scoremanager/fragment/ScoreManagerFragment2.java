/*
 * Shows the score totals and a paged list of score bills for one car, together with that car's
 * icon, plate number and masked VIN. onActivityCreated reads the car ID from the arguments and
 * loads the car, either directly by ID or, after a login check, by scanning the user's car list.
 * It then wires the rule button and requests page 1 of bills. Each non-empty bill response fills
 * the adapter and re-attaches the endless-scroll and tab listeners, which start further requests
 * through the shared pageNumber, hasMore, consumeType and tabPosition fields. The previous/next
 * buttons only post an EventBus event that carries the neighbouring car index.
 */
package com.ixroro.mall.scoremanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.bill.control.BillController;
import com.ixroro.bill.model.ScoreBill;
import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.view.decoration.LineDividerDecoration;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PointStoreRouter;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.recyclerview.EndlessScrollListener;
import com.ixroro.mall.scoremanager.adapter.ScoreBillWeekRecyclerAdapter;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

import hxqc.mall.R;

/**
 * Keeps its inflated root view and adapter across view recreation, so the tabs and the list setup
 * survive when the fragment view is rebuilt.
 */
public class ScoreManagerFragment2 extends BaseFragment {
    /**
     * Car ID read from the arguments in loadAutoInfo and sent with every bill request, so it must
     * be set before loadScoreBills runs.
     */
    String autoId;
    private View rootView;
    private Map<Integer, ArrayList<ScoreBillList>> groupedBills;
    private RequestFailView failView;
    private ScoreBillWeekRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<ScoreBill> billList;
    /**
     * 1-based page of the current request; loadNextPage increments it and a tab change resets it
     * to 1.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    private Button ruleButton, useButton;
    private TextView obtainScoreView, consumeScoreView, autoScoreView;
    private TextView nextPageButton, lastPageButton;
    private TextView plateNumberView, vinView;
    private ImageView autoIconView;
    private String[] tabTitles = {"全部积分", "获得积分", "消费积分"};
    /**
     * Becomes false once a response is empty or has fewer than 15 bills, which stops the
     * endless-scroll listener from requesting more.
     */
    private boolean hasMore = true;
    private int selectedIndex;
    private ScoreBill scoreBill;
    /**
     * Filter code sent with each bill request: "0", "10" or "20" for tabs 0, 1 and 2.
     */
    private String consumeType = "0";
    /**
     * Selected tab index, passed to the adapter with each page of bills.
     */
    private int tabPosition = 0;
    /**
     * Set by the car callbacks in loadAutoInfo and read by showAutoInfo, which is only called
     * after it has been set.
     */
    private MyAuto auto;

    /**
     * Stores the car ID under "key_data_number", the key that loadAutoInfo reads back.
     */
    public static ScoreManagerFragment2 newInstance(String autoID) {
        Bundle arguments = new Bundle();
        arguments.putString("key_data_number", autoID);
        ScoreManagerFragment2 fragment = new ScoreManagerFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and then reused, so the adapter and tabs built in
        // bindViews persist across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_score_manager, container, false);
        }
        // A reused root may still be attached to a previous container, and a view can have only
        // one parent, so adding it again without detaching it first would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindViews();
        return rootView;
    }

    private void bindViews() {
        nextPageButton = (TextView) rootView.findViewById(R.id.score_manager_next);
        lastPageButton = (TextView) rootView.findViewById(R.id.score_manager_last);
        autoIconView = (ImageView) rootView.findViewById(R.id.score_manager_auto_icon);
        plateNumberView = (TextView) rootView.findViewById(R.id.score_manager_plate_number);
        vinView = (TextView) rootView.findViewById(R.id.score_manager_vin);
        obtainScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_obtain);
        consumeScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_consume);
        autoScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_auto);
        ruleButton = (Button) rootView.findViewById(R.id.score_manager_score_rule);
        useButton = (Button) rootView.findViewById(R.id.score_manager_score_use);
        tabLayout = (TabLayout) rootView.findViewById(R.id.score_manager_tab_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.score_manager_list);
        failView = (RequestFailView) rootView.findViewById(R.id.score_manager_fail_view);

        // The adapter, layout manager and divider are set up once; a reused root keeps them, and
        // adding the decoration again would stack a second divider.
        if (adapter == null) {
            adapter = new ScoreBillWeekRecyclerAdapter(getActivity());
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new LineDividerDecoration(getActivity(), 0));
            recyclerView.setAdapter(adapter);
        }

        // Tabs are added only while there are none, so a reused root does not get a second set of
        // three.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // loadAutoInfo must run before loadScoreBills because it sets autoId, which the bill
        // request sends; setupListeners relies on the views bound in onCreateView.
        super.onActivityCreated(savedInstanceState);
        loadAutoInfo();
        setupListeners();
        loadScoreBills(pageNumber + "", "15");

    }

    private void setupListeners() {
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseNavigator.toH5Activity(hostActivity, "积分规则", new H5UrlBuilder().getScoreRuleUrl());
            }
        });
    }

    /**
     * 加载车辆信息
     */
    private void loadAutoInfo() {
        autoId = getArguments().getString("key_data_number");
        // A non-empty ID fetches that car directly; otherwise the login is checked and the car is
        // looked up in the user's car list.
        if (!TextUtils.isEmpty(autoId)) {
            AutoManager.getInstance().getAutoDetail(hostActivity, autoId, new Callbacks.ResultCallback<MyAuto>() {
                @Override
                public void onSuccess(MyAuto myAuto) {
                    auto = myAuto;
                    showAutoInfo();
                }

                @Override
                public void onFailure(boolean showErr) {

                }
            });
        } else {
            AccountManager.getInstance().checkLogin(getActivity(), new AccountManager.LoginCallback() {
                public void onLoginSuccess() {
                    // Requests page 1 with a page size of 999, so the whole list is expected in
                    // one response.
                    AutoManager.getInstance().getAutoList(getActivity(), 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
                        @Override
                        public void onSuccess(ArrayList<MyAuto> myAutos) {
                            // Leaves autoIndex at the position of the car whose myAutoID equals
                            // autoId; with no match, auto stays null and nothing is shown.
                            while (autoIndex < myAutos.size()) {
                                if (myAutos.get(autoIndex).myAutoID.equals(autoId)) {
                                    auto = myAutos.get(autoIndex);
                                    break;
                                } else autoIndex++;
                            }
                            if (auto == null) return;
                            // The previous/next buttons follow the car's position. With 3 cars,
                            // index 0 shows only next, index 2 shows only previous, and index 1
                            // shows both. With a single car, their visibility is left unchanged.
                            if (myAutos.size() > 1) {
                                if (autoIndex == 0) {
                                    lastPageButton.setVisibility(View.GONE);
                                    nextPageButton.setVisibility(View.VISIBLE);
                                } else if (autoIndex == myAutos.size() - 1) {
                                    lastPageButton.setVisibility(View.VISIBLE);
                                    nextPageButton.setVisibility(View.GONE);
                                } else {
                                    lastPageButton.setVisibility(View.VISIBLE);
                                    nextPageButton.setVisibility(View.VISIBLE);
                                }
                            }
                            showAutoInfo();

                        }

                        @Override
                        public void onFailure(boolean showErr) {

                        }
                    });
                }
            });
        }

    }

    private void showAutoInfo() {
        ImageLoader.loadImage(hostActivity, autoIconView, auto.brandThumb);
        plateNumberView.setText(String.format("车牌号：%s", auto.plateNumber));
        // An empty VIN shows dashes. A VIN of 5 or more characters shows *** plus its last five; a
        // 17-character VIN keeps characters 13 to 17. A shorter VIN is shown whole.
        if (TextUtils.isEmpty(auto.VIN))
            vinView.setText("车架号：--");
        else {
            vinView.setText(String.format("车架号：%s", auto.VIN));
            if (auto.VIN.length() >= 5)
                vinView.setText(String.format("车架号：***%s", auto.VIN.substring(auto.VIN.length() - 5)));
        }
        // The paging listeners are attached only after the car details have loaded.
        nextPageButton.setOnClickListener(nextPageListener);
        lastPageButton.setOnClickListener(lastPageListener);
    }

    /**
     * Position of the current car in the user's list; it stays 0 when the car was loaded directly
     * by ID.
     */
    private int autoIndex;
    /**
     * Posts the next car's index under the key "key_data_page" on the default EventBus; the
     * fragment does not switch cars itself.
     */
    private View.OnClickListener nextPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new Event(autoIndex + 1, "key_data_page"));
        }
    };

    /**
     * Posts the previous car's index under the same key as nextPageListener.
     */
    private View.OnClickListener lastPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new Event(autoIndex - 1, "key_data_page"));
        }
    };

    /**
     * Advances the page before requesting it; after page 1 this requests page "2" with size "15".
     */
    private void loadNextPage() {
        pageNumber++;
        loadScoreBills(pageNumber + "", "15");
    }

    /**
     * Fetches one page of the bill summary for autoId, filtered by consumeType. The pageNumber
     * parameter shadows the field, so the callbacks use ScoreManagerFragment2.this.pageNumber to
     * reach the paging state.
     */
    private void loadScoreBills(String pageNumber, String pageSize) {
        BillController.getInstance(hostActivity).loadScoreBillSummary(autoId, pageNumber, pageSize, consumeType, new Callbacks.ResultCallback<ScoreBill>() {
            @Override
            public void onSuccess(ScoreBill bill) {
                try {
                    // The totals are refreshed from every response, including later pages and
                    // empty ones.
                    obtainScoreView.setText(bill.obtain + "");
                    consumeScoreView.setText(bill.expendamount + "");
                    autoScoreView.setText(bill.balance + "");
                    useButton.setText("积分商城");
                    useButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointStoreRouter.openPointHomeControl(hostActivity, "积分商城");
                        }
                    });

                    // An empty result stops further paging and, on the first page, replaces the
                    // list with the empty view.
                    if (bill.billCount == 0 || bill.billList.isEmpty()) {
                        hasMore = false;
                        if (ScoreManagerFragment2.this.pageNumber == 1) showEmptyView();
                    } else {
                        // A billCount below the page size of 15 ends paging; a billCount of 12
                        // means no further request is made.
                        if (bill.billCount < 15) {
                            hasMore = false;
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        adapter.setData(bill.billList, tabPosition);
                        // Cleared first so that only one endless-scroll listener is attached,
                        // however many pages have loaded.
                        recyclerView.clearOnScrollListeners();
                        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                            @Override
                            protected void onLoadMore() {
                                if (hasMore) {
                                    loadNextPage();
                                }
                            }
                        });

                        // Tab handling is attached only here, after a non-empty page, and it is
                        // replaced on each such response so that a single listener fires per
                        // selection.
                        tabLayout.clearOnTabSelectedListeners();
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                Logger.debug("SelectableRoundedImageView", "position: " + tab.getPosition());
                                tabPosition = tab.getPosition();
                                // A tab change restarts at page 1 with paging re-enabled, then
                                // requests the new filter.
                                ScoreManagerFragment2.this.pageNumber = 1;
                                hasMore = true;
                                if (tabPosition == 0) {
                                    consumeType = "0";
                                } else if (tabPosition == 1) {
                                    consumeType = "10";
                                } else if (tabPosition == 2) {
                                    consumeType = "20";
                                }
                                loadScoreBills(ScoreManagerFragment2.this.pageNumber + "", "15");
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while applying the response, such as a null bill list, falls
                    // back to the empty view.
                    e.printStackTrace();
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(boolean showErr) {

            }
        });
    }

    /**
     * 按获得或消费筛选每月的积分明细
     */
    private ArrayList<ScoreBillList> filterMatters(ArrayList<ScoreBillList> dataList, boolean isObtain) {
        ArrayList matters = new ArrayList<>();
        int i, j;
        if (dataList != null) {
            for (i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) != null) {
                    for (j = 0; j < dataList.get(i).matter.size(); j++) {
                        if (isObtain) {
                            if (!dataList.get(i).obtainMonth.equals("0") && dataList.get(i).matter.get(j).number > 0) {
                                matters.add(dataList.get(i).matter.get(j));
                            }
                        } else {
                            if (!dataList.get(i).expendMonth.equals("0") && dataList.get(i).matter.get(j).number < 0) {
                                matters.add(dataList.get(i).matter.get(j));
                            }
                        }
                    }
                    dataList.get(i).matter = (ArrayList) matters.clone();
                    matters.clear();
                }
            }
            for (i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).matter.isEmpty())
                    dataList.remove(i);
            }
        }
        return dataList;
    }

    /**
     * Hides the list and puts the fail view into its empty state with the score-specific text and
     * icon.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setEmptyDescription(hostActivity.getResources().getString(R.string.empty_score), R.drawable.ic_integration);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
    }

    @Override
    public String getPageTitle() {
        return "积分管理";
    }
}
