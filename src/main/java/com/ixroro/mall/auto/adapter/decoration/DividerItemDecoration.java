package com.ixroro.mall.auto.adapter.decoration;

public class DividerItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
