/*
 * Shows a dialog in the SendCouponDialog style, with text supplied by the caller and an ok button
 * that dismisses it; the views are looked up and filled in onCreate, so the text is applied when
 * the dialog is first shown.
 */
package com.jalnotor.afterbooking.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class SendCouponDialog extends Dialog {

    private String content = "";

    public SendCouponDialog(Context context,String content) {
        super(context, R.style.SendCouponDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abk_send_coupon);
        // Only the ok button or the back key close it; taps outside are ignored.
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    @Override
    public void show() {
        super.show();
    }

    private void setupViews(){
        TextView ok = findViewById(R.id.ok);
        TextView tvContent = findViewById(R.id.tvContent);

        tvContent.setText(this.content);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
