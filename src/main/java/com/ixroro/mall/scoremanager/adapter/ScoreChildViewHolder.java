/*
 * RecyclerView holder that finds the week, month, score and explanation TextViews in the item view
 * once, at construction. Binding code can then set their text through the public fields without
 * repeating the lookups.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 积分管理展开内容布局
 */
public class ScoreChildViewHolder extends RecyclerView.ViewHolder {

    //周
    public TextView weekView;
    //月
    public TextView monthView;
    //积分数
    public TextView integralView;
    //说明
    public TextView explainView;

    public ScoreChildViewHolder(View itemView) {
        super(itemView);
        // itemView is only assigned by the super constructor, so the lookups have to run after
        // that call.
        bindViews();
    }

    /**
     * 绑定视图组件
     */
    private void bindViews() {
        weekView = (TextView) itemView.findViewById(R.id.score_child_week);
        monthView = (TextView) itemView.findViewById(R.id.score_child_month);
        integralView = (TextView) itemView.findViewById(R.id.score_child_integral);
        explainView = (TextView) itemView.findViewById(R.id.score_child_explain);
    }
}
