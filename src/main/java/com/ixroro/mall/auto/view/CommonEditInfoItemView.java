package com.ixroro.mall.auto.view;

public class CommonEditInfoItemView extends android.widget.LinearLayout {
}
