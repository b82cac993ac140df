/*
 * A StringValidator that trims the text first and fails on null or whitespace-only input; the
 * pattern check then runs on the trimmed text.
 */
package com.ixroro.mall.core.views.vedit.validator;

import android.text.TextUtils;

/**
 * 非空校验（去掉首尾空白后）
 */
public class NotEmptyValidator extends StringValidator {

    public NotEmptyValidator(String errorMessage, String pattern) {
        super(errorMessage, pattern);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && !TextUtils.isEmpty(text.trim()) && super.isValid(text.trim());
    }
}
