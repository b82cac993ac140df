package com.ixroro.mall.core.views;

public class PullListView extends android.widget.ListView {
    public PullListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    public enum LoadingState {LOADING_COMPLETE, LOADING_NO_MORE_DATA}
}
