/*
 * Shows a single-choice form dialog through one shared instance whose context and builder are
 * static. Callers call getInstance or getInstanceWithTheme, then buildForm, setListener and show,
 * in that order. The form's OK button reports the wheel's selected index and text to the listener,
 * then dismisses. On dismissal, the listener clears the dialog and listener only if the dismissed
 * dialog is still the current one. It also clears the builder and context only if no later
 * getInstance call has replaced the builder.
 */
package com.ixroro.mall.extendedwarranty.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.view.WheelRecyclerView;
import com.ixroro.mall.usedcar.R;

import java.util.ArrayList;

/**
 * 说明：弹出框
 */
public class WarrantyDialog {
    private static WarrantyDialog instance;
    private static Context appContext;
    private static AlertDialog.Builder dialogBuilder;

    private AlertDialog dialog;
    private WarrantyDialog.OnItemSelectListener listener;

    /**
     * Replaces the stored context and builder on every call, even when the instance already
     * exists, so the next buildForm uses the latest caller's context.
     */
    public static WarrantyDialog getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new WarrantyDialog();
        }
        dialogBuilder = new AlertDialog.Builder(appContext);
        return instance;
    }

    /**
     * Same as getInstance, but the builder uses the given theme.
     */
    public static WarrantyDialog getInstanceWithTheme(Context context, int mTheme) {
        appContext = context;
        if (instance == null) {
            instance = new WarrantyDialog();
        }
        dialogBuilder = new AlertDialog.Builder(appContext, mTheme);
        return instance;
    }

    /**
     * Must follow getInstance or getInstanceWithTheme, because it relies on the static context and
     * builder, which a dismissal may have cleared.
     */
    public WarrantyDialog buildForm(String title, final ArrayList<String> data) {
        View form = LayoutInflater.from(appContext).inflate(R.layout.dialog_extended_warranty_form, null);
        TextView titleView = (TextView) form.findViewById(R.id.d_e_w_form_title);
        final WheelRecyclerView content = (WheelRecyclerView) form.findViewById(R.id.d_e_w_form_content);
        Button ok = (Button) form.findViewById(R.id.d_e_w_form_ok);

        titleView.setText(title);
        content.setData(data);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The selected index is both the position passed on and the index into data,
                    // so it must fall within data.
                    listener.onItemSelected(content.getSelected(), data.get(content.getSelected()));
                }
                WarrantyDialog.this.dismiss();
            }
        });

        // Replaces any earlier dialog reference; an older dialog still on screen can no longer be
        // reached through show or dismiss.
        dialog = dialogBuilder.setView(form).create();
        // Keeps the builder used for this form so the dismiss listener can tell whether a newer
        // getInstance call has replaced it.
        final AlertDialog.Builder builder = dialogBuilder;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Dismissing an older dialog leaves a newer form's dialog and listener untouched.
                if (dialog == d) {
                    dialog = null;
                    listener = null;
                    // Context and builder are dropped only if no later getInstance installed a new
                    // builder, so a form another caller is preparing keeps its context.
                    if (dialogBuilder == builder) {
                        dialogBuilder = null;
                        appContext = null;
                    }
                }
            }
        });

        return instance;
    }

    /**
     * Does nothing until buildForm has run, or while the dialog is already showing.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The listener lives on the shared instance until the form it was set for is dismissed.
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, String text);
    }
}
