package com.ixroro.business.refresh.internal;

import android.view.View;

/**
 * Callbacks for a view that follows the layout's scroll and pull progress and its reset and finish
 * events.
 */
public interface RefreshView {

    /**
     * @param contentView 附加到RefreshLayout中的View
     */
    void attachContentView(View contentView);

    void onScroll(float upDown, float offset);

    void onPullScroll(float pullRatio, float y, float dy);

    void onPullBack(float pullRatio, float y, float dy);

    void onComplete();

    /**
     * The view reset.
     */
    void onReset();

    /**
     * The view finish.
     */
    void onFinish();

    /**
     * return the view
     */
    View getView();

}
