package com.ixroro.mall.auto.view.swipemenulistview;

public interface SwipeMenuCreator {
}
