package com.ixroro.mall.thirdshop.maintenance.views;

public class PickerView extends android.widget.LinearLayout {
}
