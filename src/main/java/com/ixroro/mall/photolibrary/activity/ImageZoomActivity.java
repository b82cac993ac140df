/*
 * Previews a list of ImageItem objects passed through the intent, one zoomable PhotoView per page,
 * with an "n/total" label and a delete button. The adapter holds the same list instance as the
 * activity, so removing an item from imageList changes what the pager shows once
 * notifyDataSetChanged runs. Deleting removes the page recorded in currentPosition, posts the
 * remaining list as EventImages on EventBus, and refreshes the pager. Deleting the last remaining
 * image finishes the activity. currentPosition is seeded from the intent and kept up to date by
 * the page-change listener.
 */
package com.ixroro.mall.photolibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.photolibrary.imageutil.BitmapLoader;
import com.ixroro.mall.photolibrary.imageutil.PhotoExtras;
import com.ixroro.mall.photolibrary.model.EventImages;
import com.ixroro.mall.photolibrary.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * image zoom
 */

public class ImageZoomActivity extends BaseActivity2 {

    private ViewPager viewPager;
    /**
     * Replaced by the intent's list in loadIntentExtras. The adapter is built afterwards and
     * captures that same reference.
     */
    private List<ImageItem> imageList = new ArrayList<ImageItem>();
    private ZoomPagerAdapter adapter;
    private TextView pageNumberText;

    /**
     * Zero-based index of the page in view; the delete button acts on it.
     */
    private int currentPosition;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is zero-based, so the first of three pages reads "1/3".
            pageNumberText.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setTitle("照片预览");
        pageNumberText = (TextView) findViewById(R.id.tv_page_number_sc);
        // Must run before the adapter is created, since the adapter keeps whatever list reference
        // imageList holds at that moment.
        loadIntentExtras();

        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageList.size() >= 1 && imageList != null) {
                    deleteImage(currentPosition);
                }
            }
        });

        adapter = new ZoomPagerAdapter(imageList);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapter);

        // The label is also set directly below, because onPageSelected fires only when the
        // selected page changes, and that does not happen when starting at page 0.
        viewPager.setCurrentItem(currentPosition);
        pageNumberText.setText((viewPager.getCurrentItem() + 1) + "/" + viewPager.getAdapter().getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
    }

    private void loadIntentExtras() {
        currentPosition = getIntent().getIntExtra(PhotoExtras.CURRENT_IMG_POSITION, 0);
        // The extra must be a Serializable List of ImageItem; it is cast without element checks.
        imageList = (List) (getIntent().getSerializableExtra(PhotoExtras.IMAGE_LIST));
    }

    /**
     * 删除照片
     */
    private void deleteImage(int currentPosition) {
        // Accepts only indexes within the list; for three items, positions 0 to 2 pass.
        if (currentPosition + 1 <= imageList.size()) {
            imageList.remove(currentPosition);
            // Subscribers receive the list as it stands after the removal.
            EventBus.getDefault().post(new EventImages(imageList, 0));
            // The adapter reports POSITION_NONE for every page, so this rebuilds all pages against
            // the shortened list.
            adapter.notifyDataSetChanged();
            viewPager.postInvalidate();
            // With nothing left to preview, the screen closes.
            if (imageList.size() == 0) {
                finish();
            }
        }
    }

    class ZoomPagerAdapter extends PagerAdapter {
        private List<ImageItem> items = new ArrayList<ImageItem>();

        public ZoomPagerAdapter(List<ImageItem> items) {
            this.items = items;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells ViewPager that no existing page keeps its place, so every page is destroyed
            // and re-created on notifyDataSetChanged and shows the right image after a deletion.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new black-backed PhotoView that fills the container.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundColor(Color.BLACK);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A null thumbnail path with isThumb false makes BitmapLoader decode the original
            // file, scaled down to fit the screen.
            BitmapLoader.getInstance(ImageZoomActivity.this).display(photoView, null, items.get(position).sourcePath, false);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself.
            return view == object;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Skipped when currentPosition equals the new size, which happens after deleting the
            // last page; for example, with three items at position 2, a deletion leaves size 2.
            if (currentPosition != imageList.size()) {
                pageNumberText.setText((currentPosition + 1) + "/" + viewPager.getAdapter().getCount());
            }
        }
    }
}
