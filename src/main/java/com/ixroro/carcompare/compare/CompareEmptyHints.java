/*
 * Shows and hides the compare screen's error-view placeholders: a keyed "no cars" hint whose
 * button runs the caller's add-car listener, and a "no comments" hint shown without a key.
 */
package com.ixroro.carcompare.compare;

import android.app.Activity;
import android.view.View;

import com.ixroro.business.views.ErrorView;

import hxqc.mall.R;

public class CompareEmptyHints {
    public static final String EMPTY_CAR_TAG = "car_empty";

    public static void showEmptyCarHint(Activity holder, View.OnClickListener addCarListener) {
        ErrorView.create(holder).setKey(EMPTY_CAR_TAG).showCustomError("添加车型后才能进行车型对比",
                "去添加", R.drawable.comparecar_empty, false).setButtonListener(addCarListener);
    }

    /**
     * Removes the cached car hint by the same key it was shown with.
     */
    public static void hideEmptyCarHint(){
        ErrorView.removeCachedView(EMPTY_CAR_TAG);
    }

    public static void showEmptyComments(Activity holder) {
        ErrorView.create(holder).showCustomError("暂无评论", "", R.drawable.ic_no_date, false);
    }
}
