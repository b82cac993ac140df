/*
 * Shows a confirm dialog through a fragment, configured by chained setters that only store the
 * title, content, button texts, listeners and dim amount in fields. onCreateDialog builds the
 * Dialog from fragment_common_dialog, and bindViews copies those fields into the views. Setters
 * called after the dialog has been created therefore change nothing on screen. A button click
 * dismisses the fragment and then passes the view to the matching listener; ok with no listener
 * finishes the activity.
 */
package com.ixroro.mall.core.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixroro.mall.core.R;

/**
 * 确定或取消  dialog
 * <br>{@link #setTitleAndContent(String, String)}.show(getFragmentManager(),"dialog");
 * <br>该示例显示 只显示确定 一个按钮的comfirm dialog
 */
public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private boolean titleHidden = false;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * Starts at 0, which is View.VISIBLE; only setTitleAndContent changes it, to GONE.
     */
    private int cancelVisibility;

    // 窗口背景
    private float dimAmount = 0.4f;

    public ConfirmDialogFragment() {
        setDialogStyle(1);
    }

    public static ConfirmDialogFragment newInstance() {
        return new ConfirmDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_common_dialog);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Takes a value from 0 for no dimming to 1 for fully dark behind the window; the default
        // 0.4 darkens it partly.
        params.dimAmount = dimAmount;
        dialog.getWindow().setAttributes(params);

        bindViews(dialog);

        return dialog;
    }

    /**
     * 绑定控件
     *
     * @param dialog
     */
    private void bindViews(Dialog dialog) {
        titleView = (TextView) dialog.findViewById(R.id.title);
        contentView = (TextView) dialog.findViewById(R.id.content);
        cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        okButton = (TextView) dialog.findViewById(R.id.ok);
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(cancelVisibility);
        okButton.setOnClickListener(this);
        // Null or empty texts fall back to the default labels, so setOkButton(null, listener)
        // keeps the default label but still installs the listener.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        } else {
            okButton.setText("确定");
        }
        if(!TextUtils.isEmpty(cancelText)){
            cancelButton.setText(cancelText);
        }else {
            cancelButton.setText("取消");
        }
        // Hidden when hideTitle was called or the title is null or empty; the text is set either
        // way.
        if (titleHidden || TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        contentView.setText(content);
    }

    public ConfirmDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public ConfirmDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogFragment hideTitle() {
        this.titleHidden = true;
        return this;
    }

    public ConfirmDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogFragment setOkButton(String text, View.OnClickListener listener) {
        okText = text;
        this.okListener = listener;
        return this;
    }

    public ConfirmDialogFragment setCancelButton(String text, View.OnClickListener listener) {
        cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /**
     * Also hides the cancel button and changes cancelable and style, giving the one-button form
     * from the class doc. A later setCancelButton changes the text, but the button stays hidden.
     */
    public ConfirmDialogFragment setTitleAndContent(String title, String content) {
        this.content = content;
        this.title = title;
        cancelVisibility = View.GONE;
        setDialogCancelable(false);
        setDialogStyle(3);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // Dismisses before calling the listener, so listeners run with the dialog already
            // closed.
            this.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(v);
        } else if (v.getId() == R.id.ok) {
            this.dismiss();
            // With no ok listener, ok ends the host through the inherited activity field.
            if (okListener != null)
                okListener.onClick(v);
            else
                activity.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
