/*
 * Searches VIP activities. Before a search it shows the stored history as tappable labels in a
 * FlowLayout capped at three rows, plus a two-column grid of hot tags loaded from VipApi.
 * Searching hides that panel and fills a paged result list. A search is either by keyword, from
 * the edit box's Enter key or a history label, or by tag, from a hot tag, and each kind clears the
 * other field. keyword and tag are kept in fields so that RefreshHelper's load-more requests
 * repeat the current query with the next page.
 */
package com.ixroro.vip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.mall.core.views.dialog.ConfirmDialogFragment;
import com.ixroro.mall.main.storage.AppPreferences;
import com.ixroro.mall.pointstore.helper.RefreshHelper;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VipActivitySearchActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {

    private RecyclerView hotRecycler;

    private FlowLayout flowLayout;

    private RelativeLayout moreView;

    /**
     * Cached copy of the stored history, read again from searchHistory on every refreshHistory.
     */
    private LinkedList<String> historyList;

    private VipSearchHistoryAdapter hotAdapter;

    private VipActivityListAdapter resultAdapter;

    private RelativeLayout errorView;

    private EditText searchEdit;

    private LinearLayout historyLayout;

    private RecyclerView resultRecycler;

    private AppPreferences searchHistory;

    private LinearLayout searchView;

    private RefreshHelper pageLoader;

    /**
     * Lets the global layout listener decide moreView's visibility only once.
     */
    private boolean isFirstLayout = true;

    /**
     * The current query. The pager reuses these fields for later pages, so every search path sets
     * both of them.
     */
    private String keyword = "";
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_activity_search);
        initViews();
    }

    private void initViews() {
        searchHistory = new AppPreferences(this);
        historyList = searchHistory.getCities();

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.deleteHistory).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        searchView = (LinearLayout) findViewById(R.id.searchView);
        errorView = (RelativeLayout) findViewById(R.id.errorView);
        moreView = (RelativeLayout) findViewById(R.id.more);
        searchEdit = (EditText) findViewById(R.id.edit);
        searchEdit.setOnKeyListener(this);

        // Loads later pages of the current query 10 at a time, with RefreshHelper's own no-data
        // view turned off; empty first pages are shown through errorView in updateEmptyState
        // instead.
        pageLoader = new RefreshHelper(mContext, new RefreshHelper.PageLoadListener() {
            @Override
            public void onLoadPage(int nextPage) {
                searchActivities(keyword, tag, nextPage);
            }
        });
        pageLoader.setPageSize(10);
        pageLoader.setShowNoData(false);

        // Runs after pageLoader and the shared views exist, because the click handlers search
        // through them and initHistory uses moreView and historyList.
        initResultList();
        initHistory();
        initHotList();
    }

    private void initResultList() {
        resultRecycler = (RecyclerView) findViewById(R.id.recycle_result);
        resultAdapter = new VipActivityListAdapter(mContext);
        resultRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        resultRecycler.setAdapter(resultAdapter);
    }

    private void initHotList() {
        hotRecycler = (RecyclerView) findViewById(R.id.recycleHot);
        hotAdapter = new VipSearchHistoryAdapter(this);
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new VipSearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VipActivityBarItem item) {
                errorView.setVisibility(View.GONE);
                // A tag search drops any keyword so that only the tag filters the results; the
                // text in the edit box is left as it is.
                keyword = "";
                tag = item.text;
                searchActivities(keyword, tag, 1);
            }
        });
        loadHotTags();
    }

    private void initHistory() {
        historyLayout = (LinearLayout) findViewById(R.id.layoutHistory);
        if (historyList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        moreView.setOnClickListener(this);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        //设置最多显示三行
        flowLayout.setMaxLines(3);
        refreshHistory();

        //建立监听，一般用flowLayout的子控件显示完成后，流式布局的高确定下来的时候，正好是moreView是否显示的判断依据
        //因为一但给flowLayout设置监听，无论他变化多少次都会调用，所以需要一个是否是首次加入布局的判断依据
        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //首次加入完成判断
                if (isFirstLayout) {
                    // Only the first global layout counts. Later layouts, including those after a
                    // search adds history, leave moreView as it is.
                    isFirstLayout = false;
                    // The row count can't go above the limit of 3, so reaching 3 means the rows
                    // are full, possibly with some labels left out.
                    if (flowLayout.getCurrentLines() >= 3) {
                        moreView.setVisibility(View.VISIBLE);
                    } else {
                        moreView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void refreshHistory() {
        // Drops the measured rows and the label views, then builds one label per stored entry in
        // stored order.
        flowLayout.clear();
        flowLayout.removeAllViews();
        historyList = searchHistory.getCities();
        for (int i = 0; i < historyList.size(); i++) {
            TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label, null);
            // Tapping a label runs a keyword search for its text, clears any tag and copies the
            // text into the edit box.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorView.setVisibility(View.GONE);
                    keyword = label.getText().toString();
                    tag = "";
                    searchActivities(keyword, tag, 1);
                    searchEdit.setText(label.getText().toString());
                }
            });
            label.setText(historyList.get(i));
            flowLayout.addView(label);
        }
    }

    private void searchActivities(String keyword, String tag, final int page) {
        // The pager follows the page asked for, so a new query's load-more asks for its page 2.
        pageLoader.setPage(page);
        // Every search hides the history and hot-tag panel; only the clear button shows it again.
        searchView.setVisibility(View.GONE);
        new VipApi().getActivityList(keyword, tag, page, new ApiResponseHandler(mContext, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<VipActivityListItem> list = JsonUtil.fromJson(content,
                        new TypeToken<ArrayList<VipActivityListItem>>() {
                        });
                // The adapter is told whether this is the first page, so a first page is handled
                // differently from later ones.
                resultAdapter.setItems(list, page == 1);
                // The parsed list goes to both the pager and the empty-state check, and it is null
                // if parsing fails.
                pageLoader.onDataLoaded(list);
                updateEmptyState(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure is passed to the pager; errorView and the results stay as they were.
                pageLoader.onLoadFailed();
            }
        });
    }

    private void updateEmptyState(List<VipActivityListItem> list) {
        // Only a first page chooses between the results frame and errorView; an empty or null
        // later page changes neither.
        if (pageLoader.getPage() == 1) {
            if (list != null && list.size() > 0) {
                errorView.setVisibility(View.GONE);
                pageLoader.getPtrFrame().setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                pageLoader.getPtrFrame().setVisibility(View.GONE);
            }
        }
    }

    private void loadHotTags() {
        new VipApi().getActivityTags(new ApiResponseHandler(mContext, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<VipActivityBarItem> tags = JsonUtil.fromJson(content,
                        new TypeToken<ArrayList<VipActivityBarItem>>() {
                        });
                // A null parse leaves the grid unchanged.
                if (tags != null) {
                    hotAdapter.setItems(tags);
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both key down and key up, so the edit box never receives it, but
        // the search runs only once, on ACTION_DOWN.
        boolean boo = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                historyLayout.setVisibility(View.VISIBLE);
                keyword = searchEdit.getText().toString();
                // The entered text is saved to history and the labels are rebuilt before the
                // search; the history section is shown even if it was hidden before.
                searchHistory.addCity(keyword);
                refreshHistory();
                tag = "";
                searchActivities(keyword, tag, 1);
            }
            boo = true;
        }
        return boo;
    }

    @Override
    public void onClick(View view) {
        // The back and btn buttons both close the screen.
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.btn) {
            finish();
        } else if (view.getId() == R.id.delete) {
            // Clearing resets the query and the results and brings back the history and hot-tag
            // panel.
            searchEdit.setText("");
            tag = "";
            keyword = "";
            resultAdapter.setItems(null, true);
            searchView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.more) {
            // Only hides the more button.
            moreView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.deleteHistory) {
            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance();
            dialog.setTitle("提示");
            dialog.setContent("确认删除全部历史记录？");
            dialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOkButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs on confirm: it hides the section, empties the stored history and
                    // rebuilds the labels so that none remain.
                    historyLayout.setVisibility(View.GONE);
                    searchHistory.clearCities();
                    refreshHistory();
                }
            });
            dialog.show(this);

        }
    }
}
