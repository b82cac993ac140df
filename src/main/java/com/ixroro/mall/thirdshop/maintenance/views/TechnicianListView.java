package com.ixroro.mall.thirdshop.maintenance.views;

public class TechnicianListView extends android.widget.LinearLayout {
}
