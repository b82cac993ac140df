/*
 * Toolbar for a page whose title fades in while a ListView scrolls and whose three icon images
 * hide once it has moved. The clickable goback, to_home and share views are wired to onClick here,
 * while the separate goback2, to_home2 and share2 images are only shown or hidden. Back finishes
 * the host Activity; home and share are passed on to listeners set by the page, if any.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.navigation.ListScrollHelper;

/**
 * 外观页的Toolbar
 */
public class AppearanceToolbar extends android.widget.LinearLayout implements View.OnClickListener {

    private Context context;

    private TextView titleView;

    private ImageView backIcon, homeIcon, shareIcon;

    private View.OnClickListener homeClickListener, shareClickListener;

    public AppearanceToolbar(Context context) {
        this(context, null);
    }

    public AppearanceToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_appearancetoolbar, this);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.to_home).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        backIcon = (ImageView) findViewById(R.id.goback2);
        homeIcon = (ImageView) findViewById(R.id.to_home2);
        shareIcon = (ImageView) findViewById(R.id.share2);
        titleView = (TextView) findViewById(R.id.title);
        // The title starts fully transparent and only appears through the scroll callback or
        // resetState.
        titleView.setAlpha(0);
    }

    public void bindScrollAlpha(int scrollAlphaFrom, ListView listView) {
        // scrollAlphaFrom is handed to ListScrollHelper unchanged; how dis is measured from it is
        // decided there.
        ListScrollHelper scrollHelper = new ListScrollHelper(listView);
        scrollHelper.setOnScrollListener(scrollAlphaFrom, new ListScrollHelper.OnScrollListener() {
            @Override
            public void onScroll(int dis) {
                // Alpha grows linearly with dis: dis 90 gives 0.4 and dis 225 gives a fully opaque
                // title.
                titleView.setAlpha(dis / 225f);
                // Any positive dis hides the three images; only dis of zero or less shows them
                // again.
                backIcon.setVisibility(dis > 0 ? View.INVISIBLE : View.VISIBLE);
                homeIcon.setVisibility(dis > 0 ? View.INVISIBLE : View.VISIBLE);
                shareIcon.setVisibility(dis > 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    public void setOnHomeClick(View.OnClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    public void setOnShareClick(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitle() {
        return titleView;
    }

    /**
     * Forces the scrolled look, an opaque title and hidden images, without waiting for a scroll
     * event.
     */
    public void resetState() {
        titleView.setAlpha(1);
        backIcon.setVisibility(View.INVISIBLE);
        homeIcon.setVisibility(View.INVISIBLE);
        shareIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cast needs the toolbar to be built with an Activity context; any other Context
        // throws ClassCastException when back is tapped.
        if (id == R.id.goback) {
            ((Activity) context).finish();
        } else if (id == R.id.to_home) {
            if (homeClickListener != null) {
                homeClickListener.onClick(v);
            }
        } else if (id == R.id.share) {
            if (shareClickListener != null) {
                shareClickListener.onClick(v);
            }
        }
    }
}
