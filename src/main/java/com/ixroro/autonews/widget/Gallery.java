/*
 * Full-screen black image pager with a caption overlay and a share icon, all built in code.
 * setItems installs a new PagerAdapter over the given items, and each page is an ImageView loaded
 * from its item's URL. The page-change listener and setCurrentPosition keep the caption matched to
 * the page on screen. The share icon forwards clicks to a listener of EvaluationBar's
 * ShareClickListener type.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 资讯大图浏览：左右翻页，底部显示标题、说明与页码，右上角分享
 */
public class Gallery extends FrameLayout {
    private ViewPager pager;
    private TextView textView;
    /**
     * Starts as an empty list so showText works before setItems is called.
     */
    private ArrayList<GalleryItem> items = new ArrayList<>();
    private EvaluationBar.ShareClickListener shareListener;

    /**
     * Non-static, so creating one needs an outer Gallery instance, as AutoImage.toGalleryData
     * does.
     */
    public class GalleryItem {
        public String title;
        public String description;
        public String imageUrl;
    }

    public Gallery(Context context) {
        // Code-only constructor, used for example by AutoImage to obtain an outer instance.
        this(context, null);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        pager = new ViewPager(context);
        pager.setId(R.id.gallery_pager);
        addView(pager);
        textView = new TextView(context);
        textView.setId(R.id.gallery_text);
        textView.setTextColor(0xffffffff);
        // Added after the pager, so the caption draws over the images along the bottom edge.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageView share = new ImageView(context);
        share.setImageResource(R.drawable.ic_auto_news_share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) shareListener.onShareRequested();
            }
        });
        // Placed at the top end corner and added last, so it sits above both the pager and the
        // caption.
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(position);
            }
        });
    }

    public void setItems(ArrayList<GalleryItem> items) {
        // The adapter reads Gallery.this.items on every call, so it always works on the list most
        // recently passed here.
        this.items = items;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Gallery.this.items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so a view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageLoader.loadImage(container.getContext(), image, Gallery.this.items.get(position).imageUrl);
                // The view is added to the container before it is returned, as PagerAdapter
                // requires. destroyItem later removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // No page-selected event fires for the initial page, so the caption is set explicitly
        // here.
        showText(pager.getCurrentItem());
    }

    public void setCurrentPosition(int position) {
        // false jumps to the page without smooth scrolling. showText is also called directly so
        // the caption updates even when the position is unchanged and no page-selected event
        // fires.
        pager.setCurrentItem(position, false);
        showText(position);
    }

    public void setShareListener(EvaluationBar.ShareClickListener listener) {
        this.shareListener = listener;
    }

    private void showText(int position) {
        // Any out-of-range position, including every position of an empty list, clears the
        // caption.
        if (position < 0 || position >= items.size()) {
            textView.setText("");
            return;
        }
        GalleryItem item = items.get(position);
        // Example: position 2 of 5 items shows "3/5 " followed by the title, then the description
        // on the next line. A null title or description prints as empty text.
        textView.setText((position + 1) + "/" + items.size() + " " + (item.title == null ? "" : item.title)
                + "\n" + (item.description == null ? "" : item.description));
    }
}
