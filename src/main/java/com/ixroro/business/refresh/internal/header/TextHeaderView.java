/*
 * Refresh header that is just a centred TextView: RefreshLayout's pull, pull-back and refresh
 * calls each set a message. Its onScroll and animation callback do nothing, so it never asks the
 * layout for a reset, and it is hidden when finishRefreshing resets the layout directly.
 */
package com.ixroro.business.refresh.internal.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixroro.business.refresh.internal.AnimationEndCallback;
import com.ixroro.business.refresh.internal.RefreshHeader;

/**
 * 文字刷新头部：下拉、松开刷新、刷新中各显示一段文字
 */
public class TextHeaderView extends TextView implements RefreshHeader {
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private final String refreshingStr = "正在刷新";

    public TextHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    @Override
    public void onStartRefresh() {
        setText(refreshingStr);
    }

    @Override
    public void setAnimationEndCallback(AnimationEndCallback animationEndCallback) {
    }

    @Override
    public void onScroll(float state, float currentSpeed) {
    }

    @Override
    public void onPullScroll(float pullRatio, float y, float dy) {
        // RefreshLayout caps the ratio at 1 once the pull reaches the header height, so a ratio of
        // 1 means a release would refresh.
        setText(pullRatio < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void onPullBack(float pullRatio, float y, float dy) {
        setText(pullDownStr);
    }

    @Override
    public View getView() {
        return this;
    }
}
