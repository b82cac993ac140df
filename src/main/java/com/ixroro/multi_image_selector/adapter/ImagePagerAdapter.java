/*
 * Feeds a ViewPager with one zoomable PhotoView per local image on a black background, loading
 * each from its file path through ImageLoader. Each page's view also serves as its key object.
 * instantiateItem adds and returns the view, isViewFromObject compares by identity, and
 * destroyItem removes the view from the container.
 */
package com.ixroro.multi_image_selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.multi_image_selector.bean.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图预览，每页一张可缩放的本地图片
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Image> images = new ArrayList<>();

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setImages(ArrayList<Image> images) {
        // A null list becomes an empty one, so getCount always has a list to read;
        // notifyDataSetChanged makes the pager ask for the count again.
        this.images = images == null ? new ArrayList<Image>() : images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setBackgroundColor(Color.BLACK);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.loadImage(context, photoView, fileUrl(images.get(position).path));
        return photoView;
    }

    private static String fileUrl(String path) {
        return android.net.Uri.fromFile(new File(path)).toString();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
