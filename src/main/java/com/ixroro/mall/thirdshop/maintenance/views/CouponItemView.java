package com.ixroro.mall.thirdshop.maintenance.views;

public class CouponItemView extends android.widget.LinearLayout {
}
