/*
 * RecyclerView holder for the collapsed monthly row. On construction it finds the root layout, the
 * month label and the score summary view in the item view, and keeps them in public fields for the
 * binding code.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 积分管理收起布局
 */
public class ScoreParentViewHolder extends RecyclerView.ViewHolder {
    //整体布局
    public RelativeLayout rootLayout;
    //月份
    public TextView monthView;
    //积分数
    public TextView contentView;

    public ScoreParentViewHolder(View itemView) {
        super(itemView);
        // Runs after super, which is what assigns the itemView the lookups read from.
        bindViews();
    }

    /**
     * 绑定视图组件
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.score_parent_root);
        monthView = (TextView) itemView.findViewById(R.id.score_parent_month);
        contentView = (TextView) itemView.findViewById(R.id.score_parent_content);
    }

}
