/*
 * Shows a dialog with a title, a message and an OK view. Pressing OK runs the listener, then
 * closes the dialog. The cancel view is hidden at construction, so only OK is reachable unless a
 * caller makes the public tvOff visible again.
 */
package com.ixroro.mall.auto.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixroro.mall.core.R;

/**
 * 通用的提示对话框
 */
public class ConfirmMessageDialog extends Dialog implements View.OnClickListener {
    private Context context;

    protected OnConfirmListener listener;
    private static final String TAG = ConfirmMessageDialog.class.getSimpleName();
    public android.widget.TextView tvOff, tvOk;
    protected TextView titleView;
    protected TextView contentView;

    public ConfirmMessageDialog(Context context, String title, String content, OnConfirmListener onConfirmListener) {
        super(context);
        this.context = context;
        this.listener = onConfirmListener;
        // Has to be called before setContentView, or Android refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comfirm_message);
        titleView = (TextView) findViewById(R.id.title);

        titleView.setText(title);

        contentView = (TextView) findViewById(R.id.content);
        contentView.setText(content);
        tvOk = (TextView) findViewById(R.id.ok);
        tvOff = (TextView) findViewById(R.id.off);
        // The view is hidden but still gets a click listener, so making it visible later gives a
        // working close button.
        tvOff.setVisibility(View.GONE);
        tvOff.setOnClickListener(this);
        tvOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ok) {
            // The listener runs while the dialog is still showing, and dismiss follows.
            listener.onConfirm();
            dismiss();

        } else if (i == R.id.off) {
            dismiss();

        }
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

}
