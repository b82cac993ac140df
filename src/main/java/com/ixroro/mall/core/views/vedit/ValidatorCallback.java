/*
 * Receives each checkInput outcome together with the failing validator's message, if there is one.
 */
package com.ixroro.mall.core.views.vedit;

/**
 * 输入框校验结果回调
 */
public interface ValidatorCallback {

    void onValidated(boolean valid, String errorMessage);
}
