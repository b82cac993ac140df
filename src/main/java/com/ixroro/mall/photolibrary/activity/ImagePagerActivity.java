/*
 * Shows a swipeable, full-width pager of images whose URLs arrive as a string array in the
 * launching intent, with one fragment per image built by ImageDetailFragmentFactory. A text
 * indicator shows the current page against the total and is refreshed by the page-change listener.
 * The starting page comes from the intent, or from the position saved in onSaveInstanceState when
 * the activity is recreated. When the activity is destroyed it posts an Event tagged
 * CLOSE_ACTIVITY on the default EventBus, so subscribers elsewhere can react to the viewer
 * closing.
 */
package com.ixroro.mall.photolibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.photolibrary.fragment.ImageDetailFragmentFactory;
import com.ixroro.mall.photolibrary.view.HackyViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * image pager activity
 */
@Route(path = "/Image/ImagePagerActivity")
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Tag carried by the Event posted from onDestroy.
     */
    public static final String CLOSE_ACTIVITY = "close_activity";
    /**
     * Callers must put a String array under IMAGE_URLS, and may put a zero-based start page under
     * IMAGE_INDEX, which defaults to 0.
     */
    public static final String IMAGE_URLS = "image_urls";
    public static final String IMAGE_INDEX = "image_index";
    private static final String STATE_POSITION_KEY = "STATE_POSITION";

    private HackyViewPager viewPager;
    private TextView indicator;

    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        // Sizes the window to the full screen width while its height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        index = getIntent().getIntExtra(IMAGE_INDEX, 0);
        String[] imageUrls = getIntent().getStringArrayExtra(IMAGE_URLS);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // With a single image the indicator would only ever read page 1 of 1, so it is hidden.
        if (imageUrls.length == 1) {
            indicator.setVisibility(View.GONE);
        }
        // Starts at page 1. The onPageSelected callback registered below rewrites it whenever the
        // selected page changes.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The pager position is zero-based, so position 2 in a five-image pager is shown
                // as page 3 of 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, viewPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // A saved position overrides the intent's index, so a recreated activity returns to the
        // page the user was on.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(STATE_POSITION_KEY);
        }
        // Runs after the adapter is set, because the pager needs a page count to move to the
        // requested item.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new Event("", CLOSE_ACTIVITY));
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby fragments alive and saves the state of the
     * others.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] imageUrls;

        public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null URL array yields an empty pager rather than an exception here.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new detail fragment for the URL at this position each time the pager asks
            // for one.
            return ImageDetailFragmentFactory.newInstance(imageUrls[position]);
        }
    }

}
