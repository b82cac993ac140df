/*
 * Shows a success layout whose single button opens OpenInvoiceActivity with a "refresh" extra set
 * to true, then closes this page.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixroro.electronicinvoice.openinvoice.OpenInvoiceActivity;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

/**
 * 开发票成功页面
 */
public class OpenSuccessfulActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_successful);
        TextView button = (TextView) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpenSuccessfulActivity.this, OpenInvoiceActivity.class);
                intent.putExtra("refresh", true);
                startActivity(intent);
                // Finishing removes this page from the back stack, so back from the next screen
                // does not return here.
                finish();
            }
        });
    }
}
