/*
 * One row of the recommended activities list. bindNews fills the thumbnail, title, summary and
 * date from a FourSNews and sets the row's click target. A tap opens the news url in the web
 * screen when one is present, and otherwise opens the in-app news detail by ID.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.FourSNews;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

/**
 * 4S商城推荐活动的一条
 */
public class FourSNewsItem extends LinearLayout {
    private ImageView thumb;
    private TextView title;
    private TextView summary;
    private TextView publishDate;

    public FourSNewsItem(Context context) {
        this(context, null);
    }

    public FourSNewsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain the four views looked up below and the click area
        // rl_news_item_click_view, which bindNews uses.
        LayoutInflater.from(context).inflate(R.layout.t_item_sales_news_view, this);
        thumb = (ImageView) findViewById(R.id.iv_news_item);
        title = (TextView) findViewById(R.id.tv_news_title);
        summary = (TextView) findViewById(R.id.tv_news_info);
        publishDate = (TextView) findViewById(R.id.tv_news_post_time);
    }

    public void bindNews(final FourSNews news) {
        ImageLoader.loadImage(getContext(), thumb, news.thumb);
        title.setText(news.title);
        summary.setText(news.summary);
        publishDate.setText(news.publishDate);
        // The listener is replaced on every bind, so a reused row always opens the news it was
        // last bound to.
        findViewById(R.id.rl_news_item_click_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null url selects the detail page; an empty url still goes to the web
                // screen.
                if (news.url != null) BaseNavigator.toH5Activity(getContext(), news.title, news.url);
                else ShopNavigator.toNewsDetail(news.newsID, getContext());
            }
        });
    }
}
