/*
 * Builds a custom two-button dialog from R.layout.widget_common_dialog_fragment. onCreateDialog
 * copies the title, message and button texts from the serialized content and the click listeners
 * from the builder, sets the window options, and then binds the layout's views. Both buttons route
 * to onClick, which dismisses the dialog before running the matching listener. With no builder, it
 * returns an empty dialog that dismisses itself on show.
 */
package com.ixroro.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixroro.business.widget.R;

public class CommonDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView okView;

    private String titleText;
    private String messageText;
    private String rightText;
    private String leftText;
    /**
     * Holds View.GONE or View.VISIBLE for the cancel button; it is computed in onCreateDialog and
     * applied in bindViews.
     */
    private int leftVisibility;

    private View.OnClickListener rightClickListener = null;
    private View.OnClickListener leftClickListener = null;
    /**
     * This is the default dim behind the dialog. setDimAmount only has an effect if it is called
     * before onCreateDialog reads this value.
     */
    private float dimAmount = 0.4f;

    private static CommonDialogFragment newInstance(CommonBuilder builder) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setBuilder(builder);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        if (builder == null) {
            dialog = createEmptyDialog();
        } else {
            titleText = contentBuilder.title;
            messageText = contentBuilder.message;
            rightText = contentBuilder.rightBtn;
            leftText = contentBuilder.leftBtn;
            // Null or empty left text hides the cancel view. For example, a builder that only
            // called setRightButton gives a one-button dialog.
            leftVisibility = leftText == null || leftText
                    .equals("") ? View.GONE : View.VISIBLE;
            leftClickListener = builder.leftClickListener;
            rightClickListener = builder.rightClickListener;

            dialog = new Dialog(getActivity(), R.style.widget_alert_dialog);
            // This must come before setContentView, because a window feature cannot be requested
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.widget_common_dialog_fragment);
            // applyConfig in onActivityCreated later sets this again from the content's
            // touchCancel, which is false unless setTouchCancel(true) was called.
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = dimAmount;
            dialog.getWindow().setAttributes(params);

            // This runs after setContentView, since findViewById searches the content that was
            // just set.
            bindViews(dialog);
        }
        return dialog;
    }

    private void bindViews(Dialog customDialogFragment) {
        titleView = (TextView) customDialogFragment.findViewById(R.id.title);
        contentView = (TextView) customDialogFragment.findViewById(R.id.content);
        cancelView = (TextView) customDialogFragment.findViewById(R.id.cancel);
        okView = (TextView) customDialogFragment.findViewById(R.id.ok);

        cancelView.setOnClickListener(this);
        cancelView.setVisibility(leftVisibility);
        okView.setOnClickListener(this);

        // Null or empty button texts fall back to fixed default labels.
        okView.setText((rightText == null || rightText
                .equals("")) ? "确定" : rightText);
        cancelView.setText((leftText == null || leftText
                .equals("")) ? "取消" : leftText);

        // A null or empty title hides the title view; setText below still runs with that value.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        contentView.setText(messageText);
    }

    /**
     * The value is read only once, in onCreateDialog, so a later call does not change a dialog
     * that already exists.
     */
    public CommonDialogFragment setDimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    private Dialog createEmptyDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The left button dismisses first and then calls its optional listener. With no listener,
        // pressing it only closes the dialog.
        if (v.getId() == R.id.cancel) {
            dismiss();
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.ok) {
            dismiss();
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static class CommonBuilder extends DialogBuilder {

        @Override
        public DialogFragment build() {
            // build() meets the abstract DialogBuilder contract, while build3 returns the concrete
            // type.
            return build3();
        }

        public CommonDialogFragment build3() {
            return CommonDialogFragment.newInstance(this);
        }
    }
}
