package com.ixroro.mall.auto.view.swipemenulistview;

public class SwipeMenuListView extends android.widget.ListView {
}
