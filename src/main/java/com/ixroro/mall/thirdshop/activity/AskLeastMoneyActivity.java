/*
 * Lowest-price inquiry form. onCreate shows the model name, or the series name when the model is
 * missing, and wires the submit button. submit checks the name and phone, copies the present
 * extras into a form with fullname and phone, and passes it to the overridable send hook, which
 * calls AreaApi.askLeastPrice by default. Success shows a toast and closes the page.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;

import java.util.HashMap;

/**
 * 询底价: 填写姓名与手机号提交给店铺。extras: shopID, brandID, seriesID, seriesName, extID, modelName
 */
@Route(path = "/4S/AskLeastMoneyActivity")
public class AskLeastMoneyActivity extends BaseActivity2 {
    protected EditText nameEdit;
    protected EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_least_money);
        getSupportActionBar().setTitle(getPageTitle());
        String modelName = getIntent().getStringExtra("modelName");
        String seriesName = getIntent().getStringExtra("seriesName");
        ((TextView) findViewById(R.id.model_name)).setText(TextUtils.isEmpty(modelName) ? seriesName : modelName);
        nameEdit = (EditText) findViewById(R.id.customer_name);
        phoneEdit = (EditText) findViewById(R.id.customer_phone);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Overridable page title, applied in onCreate.
     */
    protected String getPageTitle() {
        return "询底价";
    }

    /**
     * Hook for sending the form another way; subclasses get the already validated form.
     */
    protected void send(AreaApi api, HashMap<String, String> form, ApiResponseHandler handler) {
        api.askLeastPrice(form, handler);
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning(this, "请输入姓名");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // Any non-zero result stops the submit; no message is shown here for that case.
        if (FormValidationUtils.checkPhoneNumber(phone, this) != 0) {
            return;
        }
        HashMap<String, String> form = new HashMap<>();
        for (String key : new String[]{"shopID", "brandID", "seriesID", "seriesName", "extID", "modelName"}) {
            String value = getIntent().getStringExtra(key);
            // Missing extras are left out of the form rather than sent as null.
            if (value != null) form.put(key, value);
        }
        form.put("fullname", name);
        form.put("phone", phone);
        // Failures are left to ApiResponseHandler; only success is handled here.
        send(new AreaApi(), form, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showSuccess(AskLeastMoneyActivity.this, "提交成功");
                finish();
            }
        });
    }
}
