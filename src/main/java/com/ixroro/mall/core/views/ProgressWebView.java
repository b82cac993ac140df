/*
 * A WebView with a thin horizontal ProgressBar, 6 px tall, over its top edge, driven by page-load
 * progress through an inner WebChromeClient. That client also logs titles and asks the user in a
 * dialog before answering a page's geolocation request. The bar is a child placed with
 * AbsoluteLayout params, and onScrollChanged moves it to the scroll offset so it stays at the
 * visible top. Both constructors build the bar and install the client, so setting another chrome
 * client later stops the bar from updating.
 */
package com.ixroro.mall.core.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ixroro.mall.core.R;
import com.ixroro.util.Logger;

public class ProgressWebView extends WebView {

    public ProgressWebView(Context context) {
        super(context);
        initProgressBar();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    private ProgressBar progressBar;

    void initProgressBar() {
        progressBar = new ProgressBar(getContext(),
                null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 6 px high, at (0,0) in content coordinates.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0);

        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because initProgressBar gave the bar AbsoluteLayout params. Children
        // scroll with the content, so moving the bar to the scroll offset keeps it at the top of
        // the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.i("onProgressChanged", "onProgressChanged  : " + newProgress+"==");
            // Hidden at 100; any lower value shows it again, so a new page load brings the bar
            // back.
            if(newProgress==100){
                progressBar.setVisibility(GONE);
            }else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.i("onProgressChanged", "title  : " + title+"==");
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // AlertDialog needs a context that can show windows, so this relies on the WebView's
            // context being an activity.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("是否允许使用定位?");
            DialogInterface.OnClickListener originListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // One listener serves both buttons: allow grants and remembers the choice,
                    // deny refuses and does not remember.
                    if(DialogInterface.BUTTON_POSITIVE == which){
                        callback.invoke(origin,true,true);
                    }else if(DialogInterface.BUTTON_NEGATIVE == which){
                        callback.invoke(origin,false,false);
                    }
                }
            };
            builder.setPositiveButton("允许", originListener);
            builder.setNegativeButton("不允许", originListener);
            // Dismissing the dialog without pressing a button denies without retaining.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.invoke(origin,false,false);
                }
            });
            // The dialog does not block, so the callback fires later from a button or cancel
            // handler.
            builder.show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            Logger.d("test", "onGeolocationPermissionsShowPrompt");
        }
    }
}
