/*
 * Shows real-name status and lets an unverified user submit name and ID number. Status is fetched
 * on create, and the submit response is parsed the same way, so showInfo alone decides the
 * display: authenticated info hides the form, anything else shows it.
 */
package com.ixroro.mall.main.activity.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.launch.LaunchApi;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

/**
 * 实名认证：已认证显示认证信息，未认证填写姓名和身份证号提交
 */
@Route(path = "/Mall/RealNameAuthentication")
public class RealNameAuthenticationActivity extends BaseActivity2 implements View.OnClickListener {
    EditText nameEdit, idCardEdit;
    TextView stateView;
    View formLayout;

    /** 认证信息 */
    public static class RealNameInfo {
        public String realName;
        public String idCard;
        public boolean authenticated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        nameEdit = (EditText) findViewById(R.id.real_name);
        idCardEdit = (EditText) findViewById(R.id.id_card);
        stateView = (TextView) findViewById(R.id.real_name_state);
        formLayout = findViewById(R.id.real_name_form);
        findViewById(R.id.real_name_submit).setOnClickListener(this);
        // The screen starts in layout state until this response arrives; on failure showInfo is
        // not called.
        new LaunchApi().requestRealNameInfo(new ApiResponseHandler(this, false) {
            @Override
            public void onSuccess(String response) {
                // The response is parsed as the whole RealNameInfo object.
                showInfo(JsonUtil.fromJson(response, RealNameInfo.class));
            }
        });
    }

    private void showInfo(RealNameInfo info) {
        // Null info, such as from an unparseable response, counts as not verified.
        if (info != null && info.authenticated) {
            stateView.setText("已认证：" + info.realName + " " + info.idCard);
            formLayout.setVisibility(View.GONE);
        } else {
            stateView.setText("未认证");
            formLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only entries count as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        new LaunchApi().realNameAuthentication(name, idCard, new ApiResponseHandler(this, "正在提交...") {
            @Override
            public void onSuccess(String response) {
                // Success alone does not hide the form; only a returned authenticated flag does.
                showInfo(JsonUtil.fromJson(response, RealNameInfo.class));
            }
        });
    }
}
