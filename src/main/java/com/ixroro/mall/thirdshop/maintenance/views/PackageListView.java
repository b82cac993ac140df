package com.ixroro.mall.thirdshop.maintenance.views;

public class PackageListView extends android.widget.LinearLayout {
}
