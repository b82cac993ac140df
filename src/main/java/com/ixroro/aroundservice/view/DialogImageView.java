/*
 * Image view that, once setDialogBackground has been called, opens an alert dialog showing the
 * given drawable resource at full width on each click. Until then its clicks are not handled here,
 * and a second call replaces the earlier listener.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 点击查看详情
 */
public class DialogImageView extends ImageView {

    public DialogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogBackground(final Context context, final int resid) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ImageView and a new dialog are built on every click, using the context
                // passed in rather than this view's own.
                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 10 on the left and right sides.
                lp.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(lp);
                imageView.setBackgroundResource(resid);
                new AlertDialog.Builder(context)
                        .setView(imageView)
                        .show();
            }
        });

    }
}
