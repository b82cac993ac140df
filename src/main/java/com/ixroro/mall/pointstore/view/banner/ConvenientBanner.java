/*
 * Frame that hosts a full-size ViewPager whose pages come from a data list. setPages stores the
 * creator and the list, then installs an adapter. For each page the adapter asks the creator for a
 * new Holder, lets it create a view, binds the item at that position and adds the view to the
 * pager. Pages are not recycled: a destroyed page's view is simply removed.
 */
package com.ixroro.mall.pointstore.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 图片轮播：每页由 BannerHolderCreator 创建的 Holder 显示
 */
public class ConvenientBanner<T> extends FrameLayout {
    private ViewPager viewPager;
    private BannerHolderCreator creator;
    private List<T> datas;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(BannerHolderCreator holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list shows no pages.
                return ConvenientBanner.this.datas == null ? 0 : ConvenientBanner.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                // The creator returns Object, so this unchecked cast throws at runtime if it
                // yields anything but a Holder.
                BannerItemHolder.Holder<T> holder = (BannerItemHolder.Holder<T>) creator.createHolder();
                View view = holder.createView(getContext());
                holder.updateView(getContext(), position, ConvenientBanner.this.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes only this page's view; a new Holder and view are made if the page
                // returns.
                container.removeView((View) object);
            }
        });
        return this;
    }
}
