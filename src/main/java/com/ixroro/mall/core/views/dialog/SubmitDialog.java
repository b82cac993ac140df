/*
 * Shows a title-less dialog from dialog_submit with one message text view; the user cannot cancel
 * it, either constructor can fill the message, and setMessage can change it later.
 */
package com.ixroro.mall.core.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixroro.mall.core.R;

public class SubmitDialog extends Dialog {
    public TextView messageView;

    public SubmitDialog(Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit);
        // Back press and outside touches cannot close it, so the code that shows it must call
        // dismiss itself.
        setCancelable(false);
        messageView = (TextView) this.findViewById(R.id.text);
    }

    public SubmitDialog(Context context, String message) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit);
        setCancelable(false);
        messageView = (TextView) findViewById(R.id.text);
        messageView.setText(message);
    }
    public void setMessage(String message){
        messageView.setText(message);
    }
}
