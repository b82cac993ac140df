/*
 * Binds sales news items into a RecyclerView, one card each with thumbnail, title, publish date
 * and summary. Tapping a card opens the news detail through ShopNavigator. The context is taken
 * from the parent in onCreateViewHolder, so binding relies on a holder having been created first,
 * which RecyclerView always does before binding it.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.promotion.SalesNewsModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import java.util.ArrayList;

@Deprecated
public class SalesNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<SalesNewsModel> newsList;
    /**
     * Set only in onCreateViewHolder and used for image loading and navigation.
     */
    Context context;

    public SalesNewsAdapter(ArrayList<SalesNewsModel> newsList) {
        this.newsList = newsList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t_item_sales_news_view, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        // Final so the click listener keeps the news item it was bound with, even after the holder
        // is reused for another position.
        final SalesNewsModel news = newsList.get(position);
        ImageLoader.loadImage(context, viewHolder.thumb, news.thumb);
        viewHolder.title.setText(news.title);
        viewHolder.publishDate.setText(news.publishDate);
        viewHolder.summary.setText(news.summary);
        viewHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toNewsDetail(news.newsID, context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Looks up each view once, when the holder is created, so binds only set content.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout clickView;
        ImageView thumb;
        TextView title;
        TextView publishDate;
        TextView summary;

        public NewsViewHolder(View itemView) {
            super(itemView);
            clickView = (RelativeLayout) itemView.findViewById(R.id.rl_news_item_click_view);
            thumb = (ImageView) itemView.findViewById(R.id.iv_news_item);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            publishDate = (TextView) itemView.findViewById(R.id.tv_news_post_time);
            summary = (TextView) itemView.findViewById(R.id.tv_news_info);
        }
    }
}
