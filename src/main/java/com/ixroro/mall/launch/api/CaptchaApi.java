/*
 * Sends account form requests as POSTs to the user service; completeUrl turns each relative path
 * into a user-service URL. The captcha variants differ only in the type code and voice flag they
 * pass to sendCaptcha, so one form is sent to "/Captcha/send". Callers give a response handler
 * that receives the async result. The two agreement getters are static and need no instance.
 */
package com.ixroro.mall.launch.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 验证码、注册、找回密码接口
 */
public class CaptchaApi extends BaseApi {
    /** 验证码类型：登录、注册、更换手机号、找回密码 */
    public static final int TYPE_LOGIN = 1;
    /**
     * These codes are sent as the "type" parameter; checkCaptcha must use the same code as the
     * send request, as the password-recovery flow does with TYPE_FORGET.
     */
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_ALTERNATE = 3;
    public static final int TYPE_FORGET = 4;

    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUserUrl(url);
    }

    /** 服务协议 */
    public static String getAgreementUrl() {
        // Both agreement getters build the same URL.
        return ApiUrls.buildUserUrl("/User/agreement");
    }

    /** 用户协议（下单页） */
    public static String getUserAgreementUrl() {
        return ApiUrls.buildUserUrl("/User/agreement");
    }

    /**
     * Text captcha of the login type.
     */
    public void requestCaptcha(String phone, AsyncHttpResponseHandler handler) {
        requestCaptchaWithType(phone, TYPE_LOGIN, handler);
    }

    public void requestRegisterCaptcha(String phone, AsyncHttpResponseHandler handler) {
        requestCaptchaWithType(phone, TYPE_REGISTER, handler);
    }

    public void requestAlternateCaptcha(String phone, AsyncHttpResponseHandler handler) {
        requestCaptchaWithType(phone, TYPE_ALTERNATE, handler);
    }

    public void requestCaptchaWithType(String phone, int type, AsyncHttpResponseHandler handler) {
        sendCaptcha(phone, type, false, handler);
    }

    /** 语音验证码 */
    public void requestVoiceCaptcha(String phone, AsyncHttpResponseHandler handler) {
        // Same request as requestLoginVoiceCaptcha.
        sendCaptcha(phone, TYPE_LOGIN, true, handler);
    }

    public void requestLoginVoiceCaptcha(String phone, AsyncHttpResponseHandler handler) {
        sendCaptcha(phone, TYPE_LOGIN, true, handler);
    }

    public void requestRegisterVoiceCaptcha(String phone, AsyncHttpResponseHandler handler) {
        sendCaptcha(phone, TYPE_REGISTER, true, handler);
    }

    /**
     * Shared builder for every captcha request; voice is sent as 1 or 0, so a voice request of the
     * register type posts type=2 and voice=1.
     */
    private void sendCaptcha(String phone, int type, boolean voice, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        params.put("voice", voice ? 1 : 0);
        gPostUrl(completeUrl("/Captcha/send"), params, handler);
    }

    /** 校验验证码（找回密码第二步） */
    public void checkCaptcha(String phone, String code, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", type);
        gPostUrl(completeUrl("/Captcha/check"), params, handler);
    }

    /**
     * 注册
     *
     * @param entrance 注册入口
     */
    public void register(String phone, String password, String code, int entrance, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("entrance", entrance);
        gPostUrl(completeUrl("/User/register"), params, handler);
    }

    /** 用验证码重设密码（找回密码、修改密码） */
    public void resetPassword(String phone, String code, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        gPostUrl(completeUrl("/User/resetPassword"), params, handler);
    }
}
