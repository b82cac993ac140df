/*
 * Shows an error, empty or network-failure panel over an activity's content, reusing one inflated
 * view per key. create builds layout params whose top margin is the action bar height; each show
 * call then runs attachToActivity, which takes the cached view or inflates and caches a new one,
 * sets its children visible, moves it into a fresh LinearLayout and adds that over the content.
 * The show methods then set the text, image and button behaviour. Removal only detaches the view;
 * the static cache keeps it for the next show with the same key.
 */
package com.ixroro.business.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.LruCache;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.WindowDecorActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.business.widget.R;

import java.lang.ref.WeakReference;

/**
 * 统一 错误布局View
 * 使用前判断是否缓存
 */
public class ErrorView {

    public static final int DEFAULT_VALUE = -1;
    private RelativeLayout errorViewLayout;
    private RelativeLayout contentLayout;
    private ImageView errorImage;
    private TextView infoText;
    private TextView button;
    private View errorView;
    private View.OnClickListener buttonListener;
    /**
     * Shared by every attach of this instance, so margin changes made through offsetTopMargin or
     * setTopMargin apply when the next show call adds the view.
     */
    LinearLayout.LayoutParams layoutParams;
    private Activity activity;
    /**
     * Cache key; when empty at attach time it becomes activity.toString(), the same string
     * removeCachedView(Activity) looks up.
     */
    public String key;
    /**
     * Pixel offset for the action bar, worked out once in initLayoutParams; 0 when the support
     * action bar is a WindowDecorActionBar.
     */
    private int actionBarHeight;

    /**
     * Shared by all instances and activities. With LruCache's default entry size of one, the bound
     * is a count of entries equal to one tenth of the maximum heap in bytes. Values are weak
     * references, so an entry can remain after its view is gone.
     */
    public static LruCache<String, WeakReference<View>> viewCache = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 10));

    private ErrorView(Activity activity) {
        this.activity = activity;
        this.layoutParams = (LinearLayout.LayoutParams) initLayoutParams(activity);
    }

    private void bindViews(View view) {
        errorViewLayout = (RelativeLayout) view.findViewById(R.id.error_view);
        infoText = (TextView) view.findViewById(R.id.info_tv);
        button = (TextView) view.findViewById(R.id.btn);
        errorImage = (ImageView) view.findViewById(R.id.ImageView);
        contentLayout = (RelativeLayout) view.findViewById(R.id.main);

        // Set on every attach, because an earlier showContent or a hidden button may have left
        // these views GONE on the reused view.
        errorViewLayout.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // 拦截点击，避免穿透到下层布局
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public static ErrorView create(Activity activity) {
        return new ErrorView(activity);
    }

    public View getCachedView() {
        // Looks up this instance's key; the result is null once the weak reference has been
        // cleared.
        return viewCache.get(key).get();
    }

    public View getCachedView(String key) {
        return viewCache.get(key).get();
    }

    public ErrorView setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Only detaches the view from its parent, and that parent too once it is left empty. The cache
     * entry stays, so the next show call with this key reuses the same view.
     */
    public static void removeCachedView(String key) {
        // Does nothing when the key has no entry or its view is already detached.
        if (viewCache.get(key) != null) {
            View v = viewCache.get(key).get();
            if (v != null && v.getParent() != null) {
                detachFromWrapper(v);
            }
        }
    }

    public static void removeCachedView(Activity key) {
        if (key != null) {
            removeCachedView(key.toString());
        }
    }

    public ErrorView offsetTopMargin(int topMargin) {
        // DEFAULT_VALUE means no extra offset; any other value is added to the action bar height,
        // so 20 with a 165-pixel bar gives 185.
        if (topMargin == DEFAULT_VALUE) {
            topMargin = actionBarHeight;
        } else {
            topMargin = actionBarHeight + topMargin;
        }
        layoutParams.topMargin = topMargin;
        return this;
    }

    public ErrorView setTopMargin(int topMargin) {
        // Unlike offsetTopMargin this is absolute: DEFAULT_VALUE gives 0 and any other value is
        // used as it is.
        if (topMargin == DEFAULT_VALUE) {
            topMargin = 0;
        }
        layoutParams.topMargin = topMargin;
        return this;
    }

    private void attachToActivity() {
        if (TextUtils.isEmpty(key)) {
            key = activity.toString();
        }

        // Reuses the view only while both the entry and its weakly held view exist; otherwise a
        // new view is inflated and replaces the entry.
        if (viewCache.get(key) != null && viewCache.get(key).get() != null) {
            errorView = getCachedView();
        } else {
            // Inflated with the application context; the layout params are set before caching so a
            // reused view keeps them.
            errorView = View.inflate(activity.getApplicationContext(), R.layout.widget_errorview_layout, null);
            errorView.setLayoutParams(layoutParams);
            viewCache.put(key, new WeakReference<>(errorView));
        }
        bindViews(errorView);

        // A reused view may still sit in the wrapper from an earlier show, and a view can have
        // only one parent, so it is removed first.
        if (errorView != null && errorView.getParent() != null) {
            detachFromWrapper(errorView);
        }

        // A new wrapper on each call; addContentView places it over the activity's existing
        // content at full size.
        LinearLayout ll = new LinearLayout(activity);
        ll.addView(errorView, layoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        if (ll.getParent() != null) {
            ViewGroup parent = (ViewGroup) ll.getParent();
            parent.removeView(ll);
        }
        activity.addContentView(ll, params);
    }

    /**
     * 隐藏错误布局
     */
    public void showContent() {
        // Attaching first binds the fields used here; the view stays attached with the error_view
        // layout set to GONE.
        attachToActivity();
        //隐藏
        errorViewLayout.setVisibility(View.GONE);
    }

    /**
     * 错误布局
     *
     * @param text
     * @param hasButton 是否有按钮
     */
    public void showError(String text, boolean hasButton) {
        attachToActivity();
        infoText.setText(text);
        button.setText("返回");
        button.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        // The button closes the activity whenever it is shown.
        errorImage.setImageResource(R.drawable.widget_no_data);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(activity);
            }
        });
    }

    /**
     * 显示空
     */
    public void showEmpty() {
        attachToActivity();
        infoText.setText("暂无数据");
        errorImage.setImageResource(R.drawable.widget_no_data);
        button.setText("返回");
        // The button is hidden, though its listener still finishes the activity if the button is
        // shown later.
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(activity);
            }
        });
    }

    /**
     * 显示无网络错误
     */
    public ErrorView showNetworkError() {
        attachToActivity();

        infoText.setText("网络连接失败");
        button.setText("重新加载");
        errorImage.setImageResource(R.drawable.widget_no_data);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the button does nothing; with one, the panel is detached
                // before the listener runs.
                if (buttonListener != null) {
                    removeCurrentView();
                    buttonListener.onClick(v);
                }
            }
        });
        return this;
    }

    public ErrorView showCustomError(final String info, String buttonText, int imgResource, final boolean finishActivity) {
        attachToActivity();

        infoText.setText(info);
        // A null or empty button text hides the button.
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);
        }
        errorImage.setImageResource(imgResource);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When finishActivity is true the panel is detached; whether the activity is
                // finished depends only on whether a button listener was set.
                if (finishActivity) {
                    removeCurrentView();
                }

                if (buttonListener != null) {
                    buttonListener.onClick(v);
                } else {
                    finishActivity(activity);
                }
            }
        });
        return this;
    }

    /**
     * Read when the button is clicked, so it may be set before or after a show call.
     */
    public void setButtonListener(View.OnClickListener onClickListener) {
        buttonListener = onClickListener;
    }

    private void finishActivity(Activity activity) {
        // Skips an activity that is null or already finishing, so repeated clicks finish it only
        // once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void removeCurrentView() {
        View view = getCachedView();
        if (view != null && view.getParent() != null) {
            detachFromWrapper(view);
        }
    }

    private static void detachFromWrapper(View view) {
        ViewGroup wrapper = (ViewGroup) view.getParent();
        wrapper.removeView(view);
        // Also removes the wrapper once it has no children, so no empty LinearLayout stays over
        // the content.
        if (wrapper.getChildCount() == 0 && wrapper.getParent() != null) {
            ((ViewGroup) wrapper.getParent()).removeView(wrapper);
        }
    }

    private ViewGroup.LayoutParams initLayoutParams(Context context) {
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;

        // Fallback of 55 dp for activities that are not an AppCompatActivity or have no support
        // action bar.
        actionBarHeight = dpToPx(context, 55);
        if (context instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
            if (ab != null) {
                if (ab instanceof WindowDecorActionBar) {
                    actionBarHeight = 0;
                } else {
                    TypedValue tv = new TypedValue();
                    // Takes the theme's actionBarSize when it resolves; if it does not, the 55 dp
                    // value stays.
                    if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
                    }
                }
            }
        }
        layoutParams.topMargin = actionBarHeight;
        return layoutParams;
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 55 dp at density 1.5 is 82.5 +
        // 0.5, which gives 83.
        return (int) (dpValue * scale + 0.5f);
    }

}
