package com.ixroro.mall.auto.view.decoration;

public class LineDividerDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
