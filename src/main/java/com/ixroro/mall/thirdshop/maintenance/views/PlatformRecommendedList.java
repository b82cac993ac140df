package com.ixroro.mall.thirdshop.maintenance.views;

public class PlatformRecommendedList extends android.widget.LinearLayout {
}
