/*
 * Text view counterpart of DialogImageView: after setDialogBackground, each click opens an alert
 * dialog whose only content is an image drawn from the given resource. Calling it again replaces
 * the listener.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 点击查看详情文本
 */
public class DialogTextView extends TextView {

    public DialogTextView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public void setDialogBackground(final Context context, final int resid) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new image view and a new dialog from the context argument,
                // so earlier dialogs are not reused.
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
