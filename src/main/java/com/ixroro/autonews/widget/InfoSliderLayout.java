/*
 * Extends the slider library's layout with a single-image mode, a way to reach the real slide
 * adapter, and one teardown call.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ixroro.mall.core.location.ImageLoader;

/**
 * SliderLayout 1.1.5 加上资讯轮播用到的：单图模式、公开的 getRealAdapter 与 destroy
 */
public class InfoSliderLayout extends SliderLayout {
    public ImageView sliderOnlyOneView;

    public InfoSliderLayout(Context context) {
        super(context);
    }

    /**
     * 只有一张图时不轮播，盖一张图在上面；url 为 null 时去掉
     */
    public void setSliderOnlyOneView(String url) {
        // The ImageView is built once and added at child index 0, filling the layout; later calls
        // only switch its visibility and load the url.
        if (sliderOnlyOneView == null) {
            sliderOnlyOneView = new ImageView(getContext());
            sliderOnlyOneView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(sliderOnlyOneView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        sliderOnlyOneView.setVisibility(url == null ? GONE : VISIBLE);
        ImageLoader.loadImage(getContext(), sliderOnlyOneView, url);
    }

    public SliderAdapter getRealAdapter() {
        // The library's pager wraps the slide adapter in an InfinitePagerAdapter; the casts throw
        // ClassCastException if the pager holds any other adapter.
        return ((InfinitePagerAdapter) ((ViewPagerEx) findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager)).getAdapter()).getRealAdapter();
    }

    public void destroy() {
        stopAutoCycle();
        removeAllSliders();
    }
}
