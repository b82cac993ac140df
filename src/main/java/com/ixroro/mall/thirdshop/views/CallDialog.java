/*
 * Deprecated dialog that shows a phone number with a call button and a cancel button. The
 * constructor inflates the layout and registers the dialog itself as the click handler for both
 * buttons. Call dismisses the dialog and then passes the stored number to
 * PriceFormatter.callPhone; cancel only dismisses.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;

/**
 * Description :全局拨打电话
 */
@Deprecated
public class CallDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String phoneNumber = "";

    public CallDialog(Context context, String phone) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_call_dialog);
        this.context = context;
        this.phoneNumber = phone;

        TextView number = (TextView) findViewById(R.id.call_dialog_number);
        number.setText(phone);

        findViewById(R.id.call_dialog_to_call).setOnClickListener(this);
        findViewById(R.id.call_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_dialog_to_call) {
            //拨打电话
            CallDialog.this.dismiss();
            PriceFormatter.callPhone(context, phoneNumber);
        } else if (id == R.id.call_dialog_cancel) {
            this.dismiss();
        }
    }
}
