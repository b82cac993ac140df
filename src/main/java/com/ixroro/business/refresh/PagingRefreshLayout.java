/*
 * Pull-to-refresh layout with paging. A color-circle header and a load-more footer are installed
 * at construction. A pull-down resets the page to 1 and a load-more increments it, and each new
 * page is handed to the OnLoadListener. The caller then reports the outcome through finishLoading,
 * with the number of items received, or through onLoadFailed, and these switch refresh and
 * load-more on or off. The disable flags set by the public setters override every later internal
 * enable call.
 */
package com.ixroro.business.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixroro.business.refresh.internal.RefreshHeader;
import com.ixroro.business.refresh.internal.RefreshLayout;
import com.ixroro.business.refresh.internal.SimpleRefreshListener;
import com.ixroro.business.refresh.internal.footer.LoadMoreFooter;
import com.ixroro.business.refresh.internal.header.TextHeaderView;
import com.ixroro.business.refresh.internal.header.circle.ColorCircleHeader;
import com.ixroro.business.widget.R;

import java.util.ArrayList;
import java.util.List;

public class PagingRefreshLayout extends PagingRefreshBase {

    private RefreshHeader headerView;
    private LoadMoreFooter footerView;
    /**
     * Told the page to load. While it is null, refresh and load-more events still change the page
     * but notify no one.
     */
    private OnLoadListener refreshListener;
    private Context context;
    /**
     * When true, setLoadMore forces load-more off whatever its argument is; refreshDisabled does
     * the same for setRefresh.
     */
    private boolean loadMoreDisabled;
    private boolean refreshDisabled;

    /**
     * Page index starting at 1. onRefresh sets it to 1, onLoadMore increments it before notifying,
     * and onLoadFailed steps it back.
     */
    private int page = 1;
    /**
     * Expected page size; finishLoading compares the received item count against it.
     */
    private int count = DEFAULT_COUNT;
    // 每页最小数量. 小于这个值时认为服务器端数据已经全部请求完成
    private int minPageSize = 10;

    public PagingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PagingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PagingRefreshLayout(Context context) {
        this(context, null);
    }

    private void init() {
        initViews();
        initListeners();
    }

    private void initViews() {
        headerView = new ColorCircleHeader(context);
        ((ColorCircleHeader) headerView).setColorSchemeColors(context.getResources().getColor(R.color.widget_title_red), context.getResources().getColor(R.color.widget_font_orange));
        setHeaderView(headerView);
        setFloatRefresh(true);

        footerView = new LoadMoreFooter(context);
        setBottomView(footerView);

        setBottomHeight(44.0F);
        // Both disable flags are still false at this point, so these calls really enable refresh
        // and load-more.
        setRefresh(true);
        setLoadMore(true);
        setEnableOverScroll(true);
        setCanRefreshWhenLoading(false);
    }

    /**
     * Has an effect only when the header is a TextHeaderView. The pull-down prompt and the release
     * prompt both get the same text.
     */
    public void setRefreshingText(String refreshingText) {
        if (headerView instanceof TextHeaderView) {
            ((TextHeaderView) headerView).setPullDownStr(refreshingText);
            ((TextHeaderView) headerView).setReleaseRefreshStr(refreshingText);
        }
    }

    /**
     * Stores the flag before calling setLoadMore, so this call and every later one see it.
     */
    public void setLoadMoreDisabled(boolean disabled) {
        loadMoreDisabled = disabled;
        setLoadMore(!disabled);
    }

    public void setRefreshDisabled(boolean disabled) {
        refreshDisabled = disabled;
        setRefresh(!disabled);
    }

    /**
     * Applies one value to auto load-more, manual load-more and over-scroll together. While
     * loadMoreDisabled is set, realArg is always false.
     */
    private void setLoadMore(boolean arg) {
        boolean realArg = loadMoreDisabled ? false : arg;
        setAutoLoadMore(realArg);
        setEnableLoadmore(realArg);
        setEnableOverScroll(realArg);
    }

    private void setRefresh(boolean arg) {
        boolean realArg = refreshDisabled ? false : arg;
        setEnableRefresh(realArg);
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setOnRefreshListener(OnLoadListener listener) {
        refreshListener = listener;
    }

    /**
     * Reports true when no RecyclerView is found; otherwise it defers to hasMoreItems.
     */
    @Override
    public boolean canLoadMore() {
        RecyclerView recyclerView = getRecyclerView();
        return recyclerView != null ? hasMoreItems (recyclerView) : true;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The content view must be a ViewGroup for this cast.
        return findRecyclerView((ViewGroup) getChild());
    }

    /**
     * True while the last fully visible position comes before the final adapter item. With 20
     * items, position 15 gives true and position 19 gives false. Returns false when there is no
     * layout manager or no adapter.
     */
    public static boolean hasMoreItems(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager == null || adapter == null) {
            return false;
        }

        return layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
    }

    /**
     * Returns parent itself if it is a RecyclerView. Otherwise it checks all direct children
     * first, then searches each child ViewGroup recursively in order, and returns null if none is
     * found.
     */
    public static RecyclerView findRecyclerView(ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            return (RecyclerView) parent;
        }

        List<ViewGroup> children = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) parent.getChildAt(i);
            }

            if (parent.getChildAt(i) instanceof ViewGroup) {
                children.add((ViewGroup) parent.getChildAt(i));
            }
        }

        RecyclerView result;
        for (ViewGroup child : children) {
            result = findRecyclerView(child);
            if (result == null) {
                continue;
            }

            return result;
        }

        return null;
    }

    @Override
    public int getPage() {
        return page;
    }

    // 正常情况`i`的值应该等于`count`, 如果小于说明服务器返回的数据小于页数, 数据已全部请求完毕
    public void finishWithCount() {
        finishLoading(count);
    }

    /**
     * Uses i, the item count of the page just loaded, to decide whether more pages may exist. With
     * count 20 and minPageSize 10: page 1 with 0 items turns off both refresh and load-more. 15
     * items, or 0 on a later page, keeps refresh on, turns load-more off and shows the footer's
     * no-more-data state. 20 or more items enables both.
     */
    @Override
    public void finishLoading(int i) {
        finishRefreshing();

        if ((this.page == 1 && i == 0)) {
            setRefresh(false);
            setLoadMore(false);
            footerView.onNoMoreData();
        } else if (i == 0 || i < count || i < minPageSize) {
            setRefresh(true);
            setLoadMore(false);
            footerView.onNoMoreData();
        } else if (i >= count) {
            setRefresh(true);
            setLoadMore(true);
        }
    }

    /**
     * Undoes the increment made by onLoadMore, so the next load-more asks for the same page again;
     * failing on page 3 leaves page 2. If the page ends at 1, load-more is switched off and
     * refresh stays on.
     */
    @Override
    public void onLoadFailed() {
        finishRefreshing();

        if (this.page > 1) {
            this.page--;
        }

        if (this.page == 1) {
            setRefresh(true);
            setLoadMore(false);
        }
    }

    /**
     * Bridges the base layout's callbacks to OnLoadListener; only onRefresh and onLoadMore are
     * overridden.
     */
    private void initListeners() {
        setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before notifying, so the listener always receives 1 for a pull-down.
                page = 1;
                if (refreshListener != null) {
                    refreshListener.onLoad(page);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before notifying, so the listener receives the new page;
                // onLoadFailed reverses this step.
                page++;
                if (refreshListener != null) {
                    refreshListener.onLoad(page);
                }
            }
        });

    }
}
