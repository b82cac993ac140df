package com.ixroro.mall.thirdshop.maintenance.views;

public class ServiceAdviserListView extends android.widget.LinearLayout {
}
