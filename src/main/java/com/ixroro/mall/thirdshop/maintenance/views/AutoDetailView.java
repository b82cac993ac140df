package com.ixroro.mall.thirdshop.maintenance.views;

public class AutoDetailView extends android.widget.LinearLayout {
}
