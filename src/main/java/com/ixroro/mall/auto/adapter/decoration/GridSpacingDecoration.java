package com.ixroro.mall.auto.adapter.decoration;

public class GridSpacingDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
