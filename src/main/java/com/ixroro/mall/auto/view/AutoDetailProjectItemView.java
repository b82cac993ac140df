package com.ixroro.mall.auto.view;

public class AutoDetailProjectItemView extends android.widget.LinearLayout {
}
