package com.ixroro.mall.thirdshop.maintenance.views;

public class ServiceTypeItemView extends android.widget.LinearLayout {
}
