/*
 * Groups the Holder contract: createView makes a page's view, and updateView binds that page's
 * data to it by position.
 */
package com.ixroro.mall.pointstore.view.banner;

import android.content.Context;
import android.view.View;

/**
 * ConvenientBanner 一页的视图
 */
public class BannerItemHolder {

    public interface Holder<T> {
        View createView(Context context);

        void updateView(Context context, int position, T data);
    }
}
