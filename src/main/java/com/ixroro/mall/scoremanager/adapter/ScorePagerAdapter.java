/*
 * Shows a caller-supplied list of ready-made views as ViewPager pages, using each view itself as
 * the page key.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ScorePagerAdapter extends PagerAdapter {
    private List<View> views;

    private static final String tag = "Log.J";

    private Context context;

    private LayoutInflater inflater;

    private FragmentActivity activity;

    public ScorePagerAdapter(Context context) {
        this.context = context;
        // The context must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * views stays null until this runs, so it must be called before the pager asks for a count.
     */
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the view as the page object is what lets isViewFromObject compare by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getItemPosition(Object item) {
        // After setViews, a view still in the new list reports its new index. A view no longer
        // present reports POSITION_NONE, so the pager removes it.
        int index = views.indexOf(item);
        return index >= 0 ? index : POSITION_NONE;
    }
}
