/*
 * Shows a one-button alert built with the support AlertDialog from a builder's title, message and
 * right-button text. The text comes from the serialized content in the fragment arguments, while
 * the click listener lives on the builder object, which can be null after the fragment is
 * recreated. In that case an empty dialog is returned instead, and it dismisses itself as soon as
 * it is shown.
 */
package com.ixroro.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.ixroro.business.widget.R;

public class AlertDialogFragment extends DialogFragment {

    private static AlertDialogFragment newInstance(AlertBuilder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setBuilder(builder);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        // With no builder, for example after recreation when the cached entry is gone, a
        // self-dismissing empty dialog takes its place.
        if (builder == null) {
            dialog = createEmptyDialog();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.widget_MaterialDialog);
            builder.setMessage(contentBuilder.message)
                    .setTitle(contentBuilder.title)
                    .setPositiveButton(contentBuilder.rightBtn, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The qualified name is needed because the local AlertDialog.Builder
                            // declared above shadows the builder field.
                            if (AlertDialogFragment.this.builder.rightDialogClickListener != null) {
                                AlertDialogFragment.this.builder.rightDialogClickListener.onClick
                                        (dialog, id);
                            }

                            // The alert closes after the optional listener runs, whether or not a
                            // listener was set.
                            dismiss();
                        }
                    });
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // A zero dim amount leaves the screen behind the alert undimmed.
                    layoutParams.dimAmount = 0.0f;
                }

                dialog.getWindow().setAttributes(layoutParams);
            }

        }
        return dialog;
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

    public static class AlertBuilder extends DialogBuilder {

        @Override
        public DialogFragment build() {
            return build2();
        }

        public AlertBuilder() {
            // TYPE_COMMON reaches the default branch of the base key listener, so the back key is
            // consumed and leaves the alert open.
            setBackKeyDownAction(TYPE_COMMON);
        }

        public AlertDialogFragment build2() {
            return AlertDialogFragment.newInstance(this);
        }
    }
}
