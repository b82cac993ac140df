/*
 * Vertical root for the 4S mall page. It hides its first child, the header, while the attached
 * RecyclerView is scrolled away from the top, and shows it again when the list is back at the top.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 4S商城首页根布局: 头部(轮播)随列表滚动收起
 */
public class FourSMallLayout extends LinearLayout {
    private RecyclerView recyclerView;

    public FourSMallLayout(Context context) {
        super(context);
    }

    public FourSMallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The header is changed only when there is a second child and the first child is
                // not the list itself. canScrollVertically(-1) is true whenever content lies above
                // the visible part, as after scrolling down.
                if (getChildCount() > 1 && getChildAt(0) != rv) {
                    // 列表到顶时显示头部, 向下浏览时收起
                    getChildAt(0).setVisibility(rv.canScrollVertically(-1) ? GONE : VISIBLE);
                }
            }
        });
    }
}
