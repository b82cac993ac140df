/*
 * Builds a delete-confirmation dialog from a fixed layout. The nested builder collects a message,
 * button texts and click listeners, and create() inflates the layout, applies each collected
 * value, hides any button whose text was never set, and returns the dialog without showing it. A
 * button click passes the dialog and the standard positive or negative button constant to the
 * caller's listener. The click itself does not close the dialog, so the listener must dismiss it
 * if that is wanted.
 */
package com.ixroro.mall.auto.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.R;

public class AutoInfoDeleteDialog extends Dialog {
    public AutoInfoDeleteDialog(Context context) {
        super(context);
    }

    public AutoInfoDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every setter returns the builder so calls can be chained. Calling the same setter again
     * overwrites the earlier value, so only the last text and listener per button reach create().
     */
    public static class DeleteDialogBuilder {


        private Context context;
        private String title;
        private String message; //内容
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private View customView;

        public DeleteDialogBuilder(Context context) {
            this.context = context;
        }

        public DeleteDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DeleteDialogBuilder setMessage(int messageId) {
            // The resource text is resolved immediately with the builder's context, not when the
            // dialog is created.
            this.message = (String) context.getText(messageId);
            return this;
        }

        public DeleteDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public DeleteDialogBuilder setPositiveButton(int textId, OnClickListener listener) {
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public DeleteDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DeleteDialogBuilder setNegativeButton(int textId, OnClickListener listener) {
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public DeleteDialogBuilder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public AutoInfoDeleteDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog is final so the anonymous click listeners below can capture it and hand
            // it to the caller.
            final AutoInfoDeleteDialog dialog = new AutoInfoDeleteDialog(context, R.style.MaterialDialog);
            View layout = inflater.inflate(R.layout.dialog_auto_info_delete, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //positiveButton
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.auto_info_delete_positive)).setText(positiveText);
                // A button given text but a null listener is still visible, but tapping it does
                // nothing and does not close the dialog.
                if (positiveListener != null) {
                    layout.findViewById(R.id.auto_info_delete_positive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button constant lets one listener tell the two buttons apart
                            // when the same instance is passed to both setters.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // GONE instead of INVISIBLE, so a missing button takes no space in the layout.
                layout.findViewById(R.id.auto_info_delete_positive).setVisibility(View.GONE);
            }
            //negativeButton
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.auto_info_delete_negative)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.auto_info_delete_negative).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.auto_info_delete_negative).setVisibility(View.GONE);
            }
            //message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.auto_info_delete_message)).setText(message);
            }
            dialog.setContentView(layout);
            // The caller must call show() on the returned dialog; create() only builds it.
            return dialog;
        }
    }
}
