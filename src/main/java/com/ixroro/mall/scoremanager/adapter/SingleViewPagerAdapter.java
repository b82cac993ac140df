/*
 * Pager adapter with exactly one page, whose content is whatever View setView last supplied.
 * setView calls notifyDataSetChanged, and getItemPosition then returns POSITION_NONE for any
 * object other than the current view. The pager therefore destroys the old page and calls
 * instantiateItem again, which adds the new view.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 只有一个页面的Adapter
 */
public class SingleViewPagerAdapter extends PagerAdapter {
    private final static String LOG_TAG = "Log.J";
    private Context context;
    private FragmentActivity activity;
    private LayoutInflater inflater;
    private View view;

    public SingleViewPagerAdapter(Context context) {
        this.context = context;
        // The cast throws unless the context passed in is a FragmentActivity.
        this.activity = (FragmentActivity) context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before the pager first instantiates its page, because instantiateItem adds
     * this field exactly as it is.
     */
    public void setView(View view) {
        this.view = view;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only the current view counts as unchanged, which is what forces a view replaced by
        // setView to be rebuilt.
        return object == view ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the container already has children, the current view is removed before it is added,
        // so it is not added a second time to the same parent. Other children are left in place.
        if (container.getChildCount() != 0) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes whichever view the pager hands back, which after a setView is the old one.
        container.removeView((View) object);
    }

}
