/*
 * Shows one vehicle's fund summary and its bill history in three tabs: all entries, positive
 * entries only and negative entries only. After the view is built, onActivityCreated loads the
 * logged-in user's vehicles to fill the header for the vehicle whose ID came in the arguments. It
 * also requests bill page 1 for that ID. Each successful page is merged into scoreBills, the
 * totals are shown, and billsByTab is rebuilt and fed to the adapter for the selected tab. An
 * endless-scroll listener requests further pages while hasMore holds. The previous and next arrows
 * post a neighbouring vehicle index on the EventBus instead of changing this fragment.
 */
package com.ixroro.mall.scoremanager.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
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
import com.ixroro.mall.auto.adapter.decoration.DividerItemDecoration;
import com.ixroro.mall.auto.api.AutoH5Urls;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.recyclerview.EndlessScrollListener;
import com.ixroro.mall.scoremanager.adapter.ScoreBillRecyclerAdapter;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import hxqc.mall.R;

public class ScoreManagerFragment extends BaseFragment {
    private final String TAG = "Log.J";
    private MyAuto auto;
    String autoId;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ScoreBillRecyclerAdapter adapter;
    private ImageView autoIcon;
    private TextView plateNumberView, vinView, obtainScoreView, consumeScoreView, autoScoreView;
    /**
     * page is the last requested bill page and starts at 1. pageSize is only compared with
     * billCount to decide whether more pages exist.
     */
    private int page = 1, pageSize = 15;
    private NestedScrollView scrollView;
    private TabLayout tabLayout;
    private String[] tabTitles = {"", "", ""};
    private Button ruleButton, useButton;
    private RequestFailView failView;
    /**
     * Maps each tab position to the list shown for it. Key 0 holds all bills of the first
     * accumulated entry, key 1 the second entry filtered to positive matters, and key 2 the third
     * entry filtered to negative matters. The map is rebuilt on every successful load.
     */
    private Map<Integer, ArrayList<ScoreBillList>> billsByTab;
    private TextView nextView, lastView;
    private boolean hasMore = true;
    /**
     * Accumulated pages, whose entries at indexes 0 to 2 line up with the tabs through billsByTab.
     */
    private ArrayList<ScoreBill> scoreBills;
    private ScoreBill scoreBill;
    /**
     * autoIndex starts at 0, and bindAuto advances it to the position of this fragment's vehicle
     * in the loaded list.
     */
    private int autoIndex, tabIndex;
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only posts the index of the following vehicle under the key_data_page tag. This
            // fragment changes nothing itself, so moving to another vehicle depends on whoever
            // subscribes to that event.
            EventBus.getDefault().post(new Event(autoIndex + 1, "key_data_page"));
        }
    };

    private View.OnClickListener lastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of nextClickListener that posts the preceding index.
            EventBus.getDefault().post(new Event(autoIndex - 1, "key_data_page"));
        }
    };

    public static ScoreManagerFragment newInstance(String autoId) {
        Bundle bundle = new Bundle();
        // The vehicle ID is stored under key_data_number, and both bindAuto and loadBills read it
        // back from the arguments.
        bundle.putString("key_data_number", autoId);
        ScoreManagerFragment fragment = new ScoreManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the other score fragments, the layout is inflated fresh on each call, so every
        // view field is rebound and the adapter is recreated.
        rootView = inflater.inflate(R.layout.item_score_manager, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        nextView = (TextView) rootView.findViewById(R.id.score_manager_next);
        lastView = (TextView) rootView.findViewById(R.id.score_manager_last);
        autoIcon = (ImageView) rootView.findViewById(R.id.score_manager_auto_icon);
        plateNumberView = (TextView) rootView.findViewById(R.id.score_manager_plate_number);
        vinView = (TextView) rootView.findViewById(R.id.score_manager_vin);
        obtainScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_obtain);
        consumeScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_consume);
        autoScoreView = (TextView) rootView.findViewById(R.id.score_manager_score_auto);
        TextView obtainScoreTitle = (TextView) rootView.findViewById(R.id.score_manager_score_obtain_title);
        TextView consumeScoreTitle = (TextView) rootView.findViewById(R.id.score_manager_score_consume_title);
        TextView autoScoreTitle = (TextView) rootView.findViewById(R.id.score_manager_score_auto_title);
        obtainScoreTitle.setText("累计获得金额");
        consumeScoreTitle.setText("");
        autoScoreTitle.setText("");
        ruleButton = (Button) rootView.findViewById(R.id.score_manager_score_rule);
        useButton = (Button) rootView.findViewById(R.id.score_manager_score_use);
        ruleButton.setText("");
        useButton.setText("使用维修基金");
        tabLayout = (TabLayout) rootView.findViewById(R.id.score_manager_tab_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.score_manager_list);
        failView = (RequestFailView) rootView.findViewById(R.id.score_manager_fail_view);
        adapter = new ScoreBillRecyclerAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        recyclerView.setAdapter(adapter);
        // Tabs are only added when the layout has none, so tab positions 0 to 2 match the keys of
        // billsByTab.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests are asynchronous: loadAuto fills auto and the header, and loadBills
        // fetches page 1. The use-button handler set by loadBills reads auto only when tapped.
        loadAuto();
        setupListeners();
        loadBills(page + "", "");
    }

    //添加监听
    private void setupListeners() {
        //规则
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseNavigator.toH5Activity(getActivity(), "", AutoH5Urls.getRuleUrl());
            }
        });
    }

    private void loadAuto() {
        AccountManager.getInstance().checkLogin(getActivity(), new AccountManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Asks for page 1 with a page size of 999, so bindAuto searches up to 999 vehicles
                // in one list.
                AutoManager.getInstance().requestMyAutoList(getActivity(), 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
                    @Override
                    public void onSuccess(ArrayList<MyAuto> myAutoList) {
                        bindAuto(myAutoList);
                    }

                    @Override
                    public void onFailure(boolean hasNewClient) {

                    }
                });
            }
        });
    }

    private void bindAuto(ArrayList<MyAuto> myAutoList) {
        autoId = getArguments().getString("key_data_number");
        // A linear search from the current autoIndex. If no ID matches, autoIndex ends equal to
        // the list size and this call does not set auto.
        while (autoIndex < myAutoList.size()) {
            if (myAutoList.get(autoIndex).myAutoID.equals(autoId)) {
                auto = myAutoList.get(autoIndex);
                break;
            }
            autoIndex++;
        }
        // With three vehicles, index 0 hides the previous arrow, index 2 hides the next arrow, and
        // index 1 shows both. With a single vehicle, neither arrow's visibility is touched here.
        if (myAutoList.size() > 1) {
            if (autoIndex == 0) {
                lastView.setVisibility(View.GONE);
                nextView.setVisibility(View.VISIBLE);
            } else if (autoIndex == myAutoList.size() - 1) {
                lastView.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.GONE);
            } else {
                lastView.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
            }
        }
        ImageLoader.displayImage(hostActivity, autoIcon, auto.brandThumb);
        plateNumberView.setText(auto.plateNumber + "");
        // Only the last five characters of the VIN are shown, so ABCDEFGH12345 becomes 12345. A
        // VIN shorter than five characters is shown whole, and an empty or null one as empty text.
        if (TextUtils.isEmpty(auto.VIN)) {
            vinView.setText("");
        } else {
            vinView.setText(auto.VIN + "");
            if (auto.VIN.length() >= 5) {
                vinView.setText(auto.VIN.substring(auto.VIN.length() - 5) + "");
            }
        }
        nextView.setOnClickListener(nextClickListener);
        lastView.setOnClickListener(lastClickListener);
    }

    private void loadNextPage() {
        // page is advanced before the request. onFailure steps it back so that the next scroll
        // retries the same page.
        page++;
        loadBills(page + "", "");
    }

    /**
     * The page parameter shadows the field, which is why the failure branch writes
     * ScoreManagerFragment.this.page.
     */
    private void loadBills(final String page, String date) {
        BillController billController = BillController.getInstance(hostActivity);
        billController.loadScoreBills(page, date, getArguments().getString("key_data_number"), "0", new Callbacks.ResultCallback<ArrayList<ScoreBill>>() {
            @Override
            public void onSuccess(final ArrayList<ScoreBill> scoreBillArrayList) {
                // A null or empty response switches to the empty view on any page and leaves
                // hasMore as it was.
                if (scoreBillArrayList == null || scoreBillArrayList.isEmpty()) {
                    showEmpty();
                    return;
                }
                // Paging stops when the first entry's billCount is below pageSize. For example, 12
                // < 15, so that short page is taken as the last one.
                if (scoreBillArrayList.get(0).billCount == 0 || scoreBillArrayList.get(0).billCount < pageSize) {
                    hasMore = false;
                }
                // Results are merged only when the first entry's first bill has both a month and a
                // subtotal. Otherwise scoreBills and the totals keep their values, and on page 1
                // scoreBills can still be null, which leads to the empty view below.
                if (!scoreBillArrayList.get(0).billList.isEmpty() && scoreBillArrayList.get(0).billList.get(0) != null && !TextUtils.isEmpty(scoreBillArrayList.get(0).billList.get(0).month) && !TextUtils.isEmpty(scoreBillArrayList.get(0).billList.get(0).subtotal)) {
                    if (scoreBills == null) {
                        scoreBills = new ArrayList<>();
                    }
                    // Page 1 restarts the accumulation, so a reload does not append to earlier
                    // results.
                    if (page.equals("1")) {
                        scoreBills.clear();
                    }
                    // The first page copies the response entries as they are. Later pages append
                    // bill lists entry by entry, which expects the response to carry at least
                    // three entries in the same order as scoreBills.
                    if (scoreBills.isEmpty()) {
                        scoreBills.addAll(scoreBillArrayList);
                    } else {
                        scoreBills.get(0).billList.addAll(scoreBillArrayList.get(0).billList);
                        scoreBills.get(1).billList.addAll(scoreBillArrayList.get(1).billList);
                        scoreBills.get(2).billList.addAll(scoreBillArrayList.get(2).billList);
                    }
                    // The three totals always come from the first accumulated entry and are
                    // formatted by PriceFormatter.formatPrice.
                    obtainScoreView.setText(PriceFormatter.formatPrice(scoreBills.get(0).obtain, true));
                    consumeScoreView.setText(PriceFormatter.formatPrice(scoreBills.get(0).expendamount, true));
                    autoScoreView.setText(PriceFormatter.formatPrice(scoreBills.get(0).balance, true));
                }
                // The handler is replaced on every successful response and reads auto only at tap
                // time.
                useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If brand, series or model is missing, the user is asked to complete the
                        // vehicle first. Otherwise the tap goes straight to maintenance.
                        if (TextUtils.isEmpty(auto.brand) || TextUtils.isEmpty(auto.series) || TextUtils.isEmpty(auto.autoModel)) {
                            AlertDialog dialog = new AlertDialog.Builder(hostActivity, R.style.MaterialDialog).setMessage("完善车型信息后平台才能为您推荐更精确的保养方案，是否现在完善？").setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AutoNavigator.toEditAuto(hostActivity, auto, 7, false);
                                }
                            }).setNegativeButton("", null).create();
                            dialog.show();
                        } else {
                            AutoManager.getInstance().toMaintenance(hostActivity, 32, auto, "false");
                        }
                    }
                });
                // Falls back to the empty view when nothing was accumulated or when the first
                // entry reports a billCount of 0.
                if (scoreBills == null || scoreBills.get(0) == null || scoreBills.get(0).billList == null || scoreBills.get(0).billCount == 0) {
                    showEmpty();
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    scoreBill = scoreBills.get(0);
                    billsByTab = new HashMap<>();
                    billsByTab.put(0, scoreBills.get(0).billList);
                    // clone copies only the list, so the ScoreBillList objects stay shared with
                    // scoreBills and filterMatters replaces their matter lists in place. Only
                    // removals from the cloned list leave scoreBills untouched.
                    ArrayList<ScoreBillList> positive = (ArrayList<ScoreBillList>) scoreBills.get(1).billList.clone();
                    positive = filterMatters(positive, true);
                    billsByTab.put(1, positive);
                    ArrayList<ScoreBillList> negative = (ArrayList<ScoreBillList>) scoreBills.get(2).billList.clone();
                    negative = filterMatters(negative, false);
                    billsByTab.put(2, negative);
                    // The adapter gets the list for whichever tab is selected, with that position
                    // as its item type.
                    adapter.setData(billsByTab.get(tabLayout.getSelectedTabPosition()), tabLayout.getSelectedTabPosition());
                    // Clearing first leaves a single endless-scroll listener, even though this
                    // code runs on every loaded page.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                        @Override
                        protected void onLoadMore() {
                            // Scrolling near the end requests the next page only while hasMore is
                            // still true.
                            if (hasMore)
                                loadNextPage();
                        }
                    });

                    // The listener reads billsByTab at selection time, so a tab shows the lists
                    // from the latest load. A missing or empty list switches to the empty view.
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            Logger.debug(TAG, "position: " + tab.getPosition());
                            if (billsByTab.get(tab.getPosition()) == null || billsByTab.get(tab.getPosition()).isEmpty()) {
                                showEmpty();
                            } else {
                                failView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.setData(billsByTab.get(tab.getPosition()), tab.getPosition());
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(boolean hasNewClient) {
                // A failed first page shows the empty view, while a failed later page only rolls
                // the page counter back.
                if (page.equals("1")) showEmpty();
                else ScoreManagerFragment.this.page--;
            }
        });
    }

    /**
     * Keeps, in each non-null ScoreBillList, only the matter items whose number is above zero when
     * isPositive is set, or below zero otherwise. It then drops lists left with no matters, and
     * changes and returns the passed list. For example, numbers 5, -3 and 0 leave 5 for positive
     * and -3 for negative, and 0 is kept by neither.
     */
    private ArrayList<ScoreBillList> filterMatters(ArrayList<ScoreBillList> billList, boolean isPositive) {
        ArrayList matterList = new ArrayList<>();
        if (billList != null) {
            for (int i = 0; i < billList.size(); i++) {
                if (billList.get(i) != null) {
                    for (int j = 0; j < billList.get(i).matter.size(); j++) {
                        if (isPositive) {
                            if (billList.get(i).matter.get(j).number > 0) {
                                matterList.add(billList.get(i).matter.get(j));
                            }
                        } else {
                            if (billList.get(i).matter.get(j).number < 0) {
                                matterList.add(billList.get(i).matter.get(j));
                            }
                        }
                    }
                    // A copy is stored because matterList is reused and cleared for the next bill
                    // list.
                    billList.get(i).matter = (ArrayList) matterList.clone();
                    matterList.clear();
                }
            }

            // The second pass removes the lists whose matter ended up empty after filtering.
            for (int i = 0; i < billList.size(); i++) {
                if (billList.get(i).matter.isEmpty()) {
                    billList.remove(i);
                    // stay on this index, the next entry has moved into it
                    i--;
                }
            }
        }

        return billList;
    }

    /**
     * Shared empty state for a null or empty page, a failed first page and empty tabs. It hides
     * the list and shows the fail view in empty mode with the fund text and icon.
     */
    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setEmptyDescription(hostActivity.getResources().getString(R.string.empty_fund), R.drawable.ic_detail);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
    }
}
