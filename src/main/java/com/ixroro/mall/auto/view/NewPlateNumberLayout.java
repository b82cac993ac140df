package com.ixroro.mall.auto.view;

public class NewPlateNumberLayout extends android.widget.LinearLayout {
}
