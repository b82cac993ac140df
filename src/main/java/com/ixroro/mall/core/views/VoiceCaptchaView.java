/*
 * Clickable prompt for a voice verification code. A click needs a listener that reports a phone
 * number; it then disables the view and asks the listener to send the request. The handler from
 * getVoiceCaptchaResponseHandler shows a toast on success and re-enables the view when the request
 * finishes.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixroro.mall.core.api.ApiResponseHandler;

/**
 * 语音验证码入口：点击后由监听方请求语音验证码，请求成功提示注意接听
 */
public class VoiceCaptchaView extends TextView implements View.OnClickListener {

    private VoiceCaptchaListener voiceCaptchaListener;

    public VoiceCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("收不到验证码？点此获取语音验证码");
        }
        setOnClickListener(this);
    }

    public void setVoiceCaptchaListener(VoiceCaptchaListener voiceCaptchaListener) {
        this.voiceCaptchaListener = voiceCaptchaListener;
    }

    @Override
    public void onClick(View v) {
        if (voiceCaptchaListener == null) {
            return;
        }
        // An empty phone number only shows a toast and leaves the view enabled.
        if (TextUtils.isEmpty(voiceCaptchaListener.getPhoneNumber())) {
            Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled to block repeat requests; it stays disabled until the response handler's
        // onFinish runs, so the listener must pass that handler to its request.
        setEnabled(false);
        voiceCaptchaListener.onRequestVoiceCaptcha();
    }

    /**
     * 语音验证码请求的回调：成功提示接听电话，结束后恢复可点击
     */
    public ApiResponseHandler getVoiceCaptchaResponseHandler() {
        return new ApiResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(String content) {
                Toast.makeText(getContext(), "语音验证码已发送，请注意接听电话", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Enabling happens after the base onFinish, whether the request succeeded or not.
                super.onFinish();
                setEnabled(true);
            }
        };
    }

    public interface VoiceCaptchaListener {
        void onRequestVoiceCaptcha();

        String getPhoneNumber();
    }
}
