/*
 * Builds a modal dialog from dialog_normal with a title, a text body, an optional extra content
 * view and ok and cancel buttons, animated in and out. Every constructor calls initViews first,
 * which sets the window feature and layout and looks up the child views, and only then fills the
 * texts. The dialog listens to both buttons itself: either click plays the ZoomOutDown exit
 * animation on the content frame and dismisses when it ends, and ok also calls the abstract
 * onConfirmed. onStart plays the modal_in entrance and re-enables ok each time the dialog is
 * shown.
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
import com.ixroro.mall.core.anim.AnimationBuilder;
import com.ixroro.mall.core.anim.Techniques;
import com.ixroro.mall.core.anim.loader.AnimationLoader;
import com.nineoldandroids.animation.Animator;

/**
 * Modal dialog with title, content, ok and cancel buttons
 */
public abstract class AbstractModalDialog extends Dialog implements View.OnClickListener {
    protected TextView titleView;
    protected TextView contentView;

    public TextView cancelButton;
    public TextView okButton;

    ViewGroup rootLayout;
    /**
     * The window's content frame, so both the entrance and the exit animation move the whole
     * dialog body rather than single views.
     */
    protected View animatedView;
    private AnimationSet enterAnimation;

    public AbstractModalDialog(Context context) {
        super(context, R.style.submitDIalog);
        initViews();
    }

    public AbstractModalDialog(Context context, String title, String content) {
        super(context, R.style.submitDIalog);
        initViews();
        setTitle(title);
        setContent(content);
    }

    public AbstractModalDialog(Context context, String title, String content, String ok) {
        super(context, R.style.submitDIalog);
        initViews();
        setTitle(title);
        setContent(content);
        okButton.setText(ok);
    }


    public AbstractModalDialog(Context context, String content) {
        super(context, R.style.submitDIalog);
        initViews();
        setContent(content);
    }

    public AbstractModalDialog(Context context, String title, View view) {
        super(context, R.style.submitDIalog);
        initViews();
        setTitle(title);
        addContentView(view);
    }

    /**
     * Adds the view to content_layout with a RelativeLayout rule placing it below the view with id
     * content; each call adds one more view.
     */
    public void addContentView(View contentView) {
        RelativeLayout.LayoutParams contentViewParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        contentViewParams.addRule(RelativeLayout.BELOW,R.id.content);
        ((ViewGroup)findViewById(R.id.content_layout)).addView(contentView, contentViewParams);
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it. A
     * CharSequence argument would go to the window title, which FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    private void initViews() {
        // Has to come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        this.rootLayout = (ViewGroup) findViewById(R.id.root);

        // Cast to AnimationSet, so modal_in must load as a set or construction fails with
        // ClassCastException.
        this.enterAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        this.animatedView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content_text);
        cancelButton = (TextView) findViewById(R.id.cancel);
        okButton = (TextView) findViewById(R.id.ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            AnimationBuilder.create(Techniques.ZoomOutDown).setDuration(375L).setOnEndListener(new AnimationBuilder.AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancel only dismisses and calls no hook; subclasses that need one override
                    // onClick.
                    AbstractModalDialog.this.dismiss();
                }
            }).start(animatedView);
        } else if (id == R.id.ok) {
            // Disabled so repeated taps during the 375 ms exit animation cannot run onConfirmed
            // more than once.
            okButton.setEnabled(false);
            AnimationBuilder.create(Techniques.ZoomOutDown).setDuration(375L).setOnEndListener(new AnimationBuilder.AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AbstractModalDialog.this.dismiss();
                    AbstractModalDialog.this.onConfirmed();
                }
            }).start(animatedView);
        }
    }

    protected abstract void onConfirmed();

    @Override
    protected void onStart() {
        super.onStart();
        // Needed because an ok click leaves the button disabled; without this a dialog shown again
        // would have a dead ok button.
        okButton.setEnabled(true);
        animatedView.startAnimation(enterAnimation);
    }
}
