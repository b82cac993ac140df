/*
 * Shows travel statistics as a horizontally scrolling list of columns and, each time scrolling
 * stops, selects the column under the screen center. The attribute-set constructor inflates the
 * layout and sets up the RecyclerView. setData builds the adapter, scrolls by the adapter's
 * selectedOffset, then installs the listener. alignToCenter and calculateOffset read the adapter's
 * startOffset, gapWidth and columnWidth, so they need setData to have run.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.obd.adapter.TravelStatisticsAdapter;
import com.ixroro.mall.obd.model.TravelStatisticsModel;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

public class TravelStatisticsChart extends LinearLayout {
    private LinearLayoutManager layoutManager;
    public TravelStatisticsAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;

    public TravelStatisticsChart(Context context) {
        super(context);
        this.context = context;
    }

    public TravelStatisticsChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_travel_statistics_chart, this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager =
                new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    // Selects the item under the horizontal screen center and scrolls it into the middle.
    private void alignToCenter() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(position);
        if (firstView != null) {
            // Adds the scrolled distance to half the screen width, turning the screen center into
            // a content coordinate: a 1080 px screen scrolled by 100 px gives 640.
            int recyclerViewCenterX = ScreenUtils.getScreenWidth(getContext()) / 2 + calculateOffset(firstView, position);
            int index = 0;
            int lastIndex = 0;
            int itemCenterX = 0;
            // One slot is a column with a gap on each side: gapWidth 10 and columnWidth 20 give 40
            // px.
            int agentNumberSpace = adapter.gapWidth * 2 + adapter.columnWidth;
            // itemCenterX starts at the first slot's right edge, e.g. startOffset 30 + 40 = 70,
            // and then moves one slot per pass.
            int xOfFirst = adapter.startOffset + agentNumberSpace;
            itemCenterX = xOfFirst;
            while (true) {
                if (index >= adapter.getItemCount()) {
                    // no item matched: fall back to the last one checked
                    index = lastIndex;
                    // lastIndex is itemCount - 1 here, or 0 when the adapter has no items.
                    itemCenterX = xOfFirst + agentNumberSpace * lastIndex;
                    break;
                }
                // Matches the first slot whose span from left to right edge holds the center: for
                // 640, index 15 matches because 630 <= 640 <= 670.
                if (itemCenterX - agentNumberSpace <= recyclerViewCenterX && itemCenterX >= recyclerViewCenterX) {
                    break;
                }
                itemCenterX += agentNumberSpace;
                lastIndex = index;
                index++;
            }
            // Steps back from the slot's right edge by one gap and half a column to reach the
            // column's middle: 670 - 10 - 10 = 650, so selectItem gets index 15 and a difference
            // of 10 px.
            itemCenterX = itemCenterX - adapter.gapWidth - adapter.columnWidth / 2;
            adapter.selectItem(index, itemCenterX - recyclerViewCenterX);
        }
    }

    /**
     * Estimates the scrolled distance as the first visible item's expected content position minus
     * its current left edge; at position 3 with startOffset 30, a 40 px slot and left -15 it
     * returns 30 + 120 + 15 = 165.
     */
    private int calculateOffset(View view, int position) {
        int offset = 0;
        if (position == 0) {
            offset = -view.getLeft();
        } else {
            offset = -view.getLeft() + adapter.startOffset + (adapter.columnWidth + 2 * adapter.gapWidth) * position;
        }
        return offset;
    }

    public void setData(ArrayList<TravelStatisticsModel> statisticsModels, int defaultPosition, String xUnit) {
        adapter = new TravelStatisticsAdapter(context, statisticsModels, defaultPosition, recyclerView, xUnit);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() > 1) {
            // Posting runs the scroll after the new adapter is laid out; data with one item or
            // none gets neither the scroll nor the snapping listener.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollBy(adapter.selectedOffset, 0);
                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // A false flag makes this idle event pass without snapping and
                                // re-arms the flag, so the next stop snaps.
                                if (adapter.needsScroll) {
                                    alignToCenter();
                                } else {
                                    adapter.needsScroll = true;
                                }
                            }
                        }
                    });
                }
            }, 0);
        }
    }
}
