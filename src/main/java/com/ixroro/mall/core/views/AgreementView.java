/*
 * Text view for the user agreement link that forwards clicks to an AgreementClickListener.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 用户协议链接，点击回调AgreementClickListener
 */
public class AgreementView extends TextView {

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text is used only when the layout gave no text of its own.
        if (TextUtils.isEmpty(getText())) {
            setText("登录即表示同意《用户协议》");
        }
    }

    /**
     * Replaces any earlier click listener on the view; the given listener is called on every
     * click.
     */
    public void setAgreementClickListener(final AgreementClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgreementClick();
            }
        });
    }

    public interface AgreementClickListener {
        void onAgreementClick();
    }
}
