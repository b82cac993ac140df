/*
 * A slider banner that can also show a single static image. setSliderOnlyOneView adds a full-size
 * ImageView on top of the slider's own children, and removeAllSliders clears both the slides and
 * that image.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.ixroro.mall.core.location.ImageLoader;

/**
 * 4S商城轮播图; 只有一张图时显示一张静态图片(sliderOnlyOneView)
 */
public class FourSSliderLayout extends SliderLayout {
    public ImageView sliderOnlyOneView;

    public FourSSliderLayout(Context context) {
        super(context);
    }

    public FourSSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderOnlyOneView(String imageUrl) {
        // The image view is created once and reused, so later calls only load a new URL into it.
        if (sliderOnlyOneView == null) {
            sliderOnlyOneView = new ImageView(getContext());
            sliderOnlyOneView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Because it is added last, it is drawn above the slider's own children and fills the
            // whole banner.
            addView(sliderOnlyOneView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageLoader.loadImage(getContext(), sliderOnlyOneView, imageUrl);
    }

    @Override
    public void removeAllSliders() {
        super.removeAllSliders();
        if (sliderOnlyOneView != null) {
            // Setting the field to null makes the next setSliderOnlyOneView create and add a fresh
            // view.
            removeView(sliderOnlyOneView);
            sliderOnlyOneView = null;
        }
    }
}
