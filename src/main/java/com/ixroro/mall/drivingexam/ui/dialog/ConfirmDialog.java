/*
 * Builds a configurable confirm dialog as a DialogFragment. Callers chain setters that only store
 * fields, then call showUnlessFinishing. When the framework calls onCreateDialog, bindViews copies
 * those fields into the inflated views, so setters must run before the dialog is created. A click
 * on the ok or cancel view dismisses the dialog and then notifies the matching listener, if one
 * was set.
 */
package com.ixroro.mall.drivingexam.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixroro.mall.drivingexam.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    private boolean cancelOnTouchOutside = false;
    private boolean cancelOnBack = false;
    private boolean titleHidden = false;
    private int width = 300;
    private String title;
    private String content, okText, cancelText;
    /**
     * Stays 0 (View.VISIBLE) unless setMessage sets it to GONE; bindViews applies it to the cancel
     * button.
     */
    private int cancelVisibility;
    private OnConfirmListener okListener = null;
    private OnCancelListener cancelListener = null;
    private TextView titleView, contentView;
    private TextView cancelButton, okButton;
    private Context context;

    /**
     * The stored activity is what showUnlessFinishing uses, so instances must come from here.
     */
    public static ConfirmDialog create(Activity context) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.context = context;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_login_dialog2);
        // bindViews overwrites this with cancelOnTouchOutside, which stays false unless
        // setCancelOnTouchOutside is called.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        bindViews(dialog);

        return dialog;
    }

    private void bindViews(Dialog dialog) {
        titleView = ((TextView) dialog.findViewById(R.id.title));
        contentView = ((TextView) dialog.findViewById(R.id.content));
        cancelButton = ((TextView) dialog.findViewById(R.id.cancel));
        okButton = ((TextView) dialog.findViewById(R.id.ok));


        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(cancelVisibility);
        okButton.setOnClickListener(this);
        // Null or empty texts fall back to fixed default labels, so setOkButton(null, listener)
        // still shows a labelled button.
        okButton.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        // The title view is only ever hidden here and never shown again, yet its text is still set
        // below.
        if (titleHidden)
            titleView.setVisibility(View.GONE);

        titleView.setText(title);
        contentView.setText(content);

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open, which happens
                // only when cancelOnBack is true; false lets the dialog handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return cancelOnBack;
                else return false;   // 默认返回 false
            }
        });
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog hideTitle() {
        this.titleHidden = true;
        return this;
    }


    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Either argument may be null: the text then falls back to a default label, and a null
     * listener makes ok just close the dialog.
     */
    public ConfirmDialog setOkButton(String text, OnConfirmListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public ConfirmDialog setCancelButton(String text, OnCancelListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /**
     * 点击对话框外部时关闭
     */
    public ConfirmDialog setCancelOnTouchOutside() {
        this.cancelOnTouchOutside = true;
        return this;
    }

    /**
     * 拦截back键，不关闭对话框
     */
    public ConfirmDialog setCancelOnBack() {
        this.cancelOnBack = true;
        return this;
    }


    /**
     * This is a message-only preset: it hides the cancel button, keeps outside touches from
     * closing the dialog and blocks back, leaving ok as the only way to close. A later
     * setCancelOnTouchOutside call still wins, since each call just writes fields.
     */
    public ConfirmDialog setMessage(String title, String msg) {
        this.content = msg;
        this.title = title;
        cancelVisibility = View.GONE;
        cancelOnTouchOutside = false;//默认
        cancelOnBack = true;
        return this;
    }

    public ConfirmDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Skips showing while the activity is finishing; tag is the fragment tag.
     */
    public void showUnlessFinishing(String tag) {
        Activity activity = (Activity) context;
        if (!activity.isFinishing())
            show(activity.getFragmentManager(), tag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {

            // The dialog is dismissed before the listener runs, so listener code sees the dialog
            // already closing; with no listener set, the click only closes it.
            this.dismiss();
            if (cancelListener != null)
                cancelListener.onCancel(v);
        } else if (v.getId() == R.id.ok) {
            this.dismiss();
            if (okListener != null)
                okListener.onConfirm(v);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both callbacks receive the clicked button view and run after dismiss() has been called.
     */
    public interface OnConfirmListener {
        public void onConfirm(View v);
    }

    public interface OnCancelListener {
        public void onCancel(View v);
    }
}
