/*
 * Collects an OBD device code, typed or scanned, and saves it before moving on to car setup. The
 * scan button opens the QR transfer screen, and its result fills the input in onActivityResult.
 * Next step trims the input, stores it through ObdPreferences and opens the car setting screen.
 * The remaining buttons open the product info screen and the order confirmation screen.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.qr.transfer.QrTransferLauncher;
import com.ixroro.obd.R;

/**
 * 设置设备编号页面
 */
@Route(path = "/obd/BindingOBDCode")
public class SetCodeActivity extends BaseActivity2 implements View.OnClickListener {

    private ObdPreferences settings;
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_code);
        settings = new ObdPreferences(this);
        codeInput = (EditText) findViewById(R.id.edit_code);
        findViewById(R.id.to_buy).setOnClickListener(this);
        findViewById(R.id.know_obd).setOnClickListener(this);
        findViewById(R.id.next_step).setOnClickListener(this);
        findViewById(R.id.scan_code).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful transfer result is used. A canceled scan or null data leaves the input
        // unchanged, and the scanned text arrives under codedContent.
        if (requestCode == QrTransferLauncher.TRANSFER_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                codeInput.setText(content);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.know_obd) {
            ObdActivityLauncher.toKnowOBD(this);
        } else if (id == R.id.next_step) {//下一步
            // Surrounding whitespace is dropped, so input made only of spaces counts as empty and
            // nothing is saved.
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(this, "请先扫描/输入设备编号");
            } else {
                settings.setObdCode(code);
                ObdActivityLauncher.toCarSetting(this);
            }
        } else if (id == R.id.scan_code) {//扫描条码
            QrTransferLauncher.startTransferWithMessages(this, "请将信宝盒子上的条码放到方框内", "即可自动扫描");
        } else if (id == R.id.to_buy) {
            ObdActivityLauncher.toConfirmOrder(this);
        }
    }
}
