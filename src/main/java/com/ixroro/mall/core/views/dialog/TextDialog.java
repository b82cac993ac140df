/*
 * Shows a title-less text dialog from dialog_text with a title, a content text and an optional
 * extra view. It plays the modal_in entrance on the window's content frame each time it starts. It
 * sets no click listeners and has no exit animation, so closing is left to the standard Dialog
 * behaviour or the caller.
 */
package com.ixroro.mall.core.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.anim.loader.AnimationLoader;

public class TextDialog extends Dialog {
    protected View animatedView;
    private AnimationSet enterAnimation;

    protected TextView titleView;
    protected TextView contentView;

    /**
     * Each constructor runs initViews first, so the text views exist before setTitle and
     * setContent write to them.
     */
    public TextDialog(Context context, String content) {
        super(context, R.style.submitDIalog);
        initViews();
        setContent(content);
    }

    public TextDialog(Context context, String title, String content) {
        super(context, R.style.submitDIalog);
        initViews();
        setTitle(title);
        setContent(content);
    }

    /**
     * Places the view in content_layout below the view with id content; every call adds another
     * view.
     */
    public void addContentView(View contentView) {
        RelativeLayout.LayoutParams contentViewParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        contentViewParams.addRule(RelativeLayout.BELOW,R.id.content);
        ((ViewGroup)findViewById(R.id.content_layout)).addView(contentView, contentViewParams);
    }

    /**
     * A String overload beside Dialog.setTitle(CharSequence); a CharSequence argument reaches the
     * window title, which is hidden here, instead of titleView.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text);
        // Cast to AnimationSet, so the modal_in resource must load as a set or the constructor
        // throws ClassCastException.
        this.enterAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        this.animatedView = getWindow().getDecorView().findViewById(android.R.id.content);

        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content_text);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart, so a dialog that is hidden and shown again replays its
        // entrance.
        animatedView.startAnimation(enterAnimation);
    }
}
