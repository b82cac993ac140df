/*
 * Builds a reason page from a title and a string-array resource that subclasses override, then
 * hands the composed reason to submitRefund. onCreate adds one radio button per array entry. The
 * submit button composes the selection and remark through getReason and refuses an empty result
 * with a toast.
 */
package com.ixroro.mall.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

/**
 * 订单操作（退款/取消）原因页：选择原因、填写说明后提交，提交由子类完成
 */
public abstract class BaseOrderActionActivity extends BaseActivity2 {
    private RadioGroup reasonGroup;
    private EditText remarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reason);
        setTitle(getActionTitle());
        ((TextView) findViewById(R.id.order_reason_title)).setText(getActionTitle() + "原因");
        reasonGroup = (RadioGroup) findViewById(R.id.order_reason_group);
        remarkView = (EditText) findViewById(R.id.order_reason_remark);
        // Buttons are created in array order, so the list on screen follows the resource.
        for (String reason : getResources().getStringArray(getReasonArray())) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            reasonGroup.addView(button);
        }
        findViewById(R.id.order_reason_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = getReason();
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(BaseOrderActionActivity.this, "请选择" + getActionTitle() + "原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitRefund(reason);
            }
        });
    }

    /**
     * 选中的原因，有说明时用“；”接在后面
     */
    private String getReason() {
        View checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
        String remark = remarkView.getText().toString().trim();
        // When no button is checked the lookup finds nothing, so a remark alone is accepted as the
        // reason; when neither is given, the empty string triggers the toast.
        if (!(checked instanceof RadioButton)) return remark;
        String reason = ((RadioButton) checked).getText().toString();
        // Example: reason "A" with remark "B" gives "A；B", and a blank remark gives "A".
        return TextUtils.isEmpty(remark) ? reason : reason + "；" + remark;
    }

    /**
     * These are the refund defaults; subclasses override them to change the title and the reason
     * list.
     */
    protected String getActionTitle() {
        return "退款";
    }

    protected int getReasonArray() {
        return R.array.order_refund_reasons;
    }

    protected abstract void submitRefund(String reason);
}
