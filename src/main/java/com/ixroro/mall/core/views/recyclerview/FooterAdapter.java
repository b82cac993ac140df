/*
 * Reserves the last adapter position for one load-more footer and passes every other position to
 * subclass hooks. getItemViewType marks that position as FOOTER_TYPE, onCreateViewHolder wraps the
 * held footer for it, and onBindViewHolder skips item binding there.
 */
package com.ixroro.mall.core.views.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description：这里是可以加载Footer的Adapter
 */
public abstract class FooterAdapter extends RecyclerView.Adapter {
    protected static final int ITEM_TYPE = 1;
    /**
     * getItemType should not return 2 for items, since any position reporting FOOTER_TYPE is
     * created and bound as the footer.
     */
    protected static final int FOOTER_TYPE = 2;
    protected static final String TAG = "Log.J";
    private LoadMoreFooterView footer;

    public FooterAdapter(LoadMoreFooterView footerView) {
        this.footer = footerView;
    }

    public LoadMoreFooterView getFooter() {
        return footer;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount must include the footer slot: with 10 data items it returns 11, and
        // position 10 is the footer.
        if (position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        return getItemType(position);
    }

    /**
     * 子类需要根据position返回需要的类型，类似于getItemViewType
     *
     * @param position 元素的位置
     * @return 元素的类型
     */
    protected abstract int getItemType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FOOTER_TYPE) {
            // Full-width, content-height params are applied, and the same footer instance is
            // wrapped each time a footer holder is created.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footer.setLayoutParams(layoutParams);
            holder = new FooterViewHolder(footer);
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == FOOTER_TYPE) {
            // No data is bound to the footer; the field is reset to the view this holder wraps.
            footer = ((FooterViewHolder) holder).footerView;
        } else {
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    abstract public int getItemCount();

    /**
     * 创建类型为viewType的ViewHolder 注意： viewType不是FOOTER_TYPE
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定position位置的ViewHolder 注意： position不是footer的位置
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        LoadMoreFooterView footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // If itemView is not a LoadMoreFooterView, the cast throws, the error is logged, and
            // footerView stays null.
            try {
                footerView = (LoadMoreFooterView) itemView;
            } catch (Exception ex) {
                Log.e(TAG, "vRecyclerViewFooter must instanceof VRecyclerViewFooter");
            }
        }
    }

}
