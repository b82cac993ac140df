package com.ixroro.mall.auto.view.swipemenulistview;

public class SwipeMenuItem {
}
