/*
 * Centred text footer that shows a loading message until onNoMoreData swaps in a no-more-data
 * message; nothing switches it back.
 */
package com.ixroro.business.refresh.internal.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 加载更多的底部：加载中 / 没有更多数据
 */
public class LoadMoreFooter extends TextView {

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载…");
    }

    public void onNoMoreData() {
        setText("没有更多数据了");
    }
}
