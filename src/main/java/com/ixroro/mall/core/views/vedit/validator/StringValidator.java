/*
 * Pairs a validation rule with its error message: an empty pattern only requires non-empty text,
 * otherwise the text must match the regex.
 */
package com.ixroro.mall.core.views.vedit.validator;

import android.text.TextUtils;

/**
 * 文本校验：pattern为空时要求非空，否则要求匹配正则；不通过时提示errorMessage
 */
public class StringValidator {

    protected final String errorMessage;
    protected final String pattern;

    public StringValidator(String errorMessage, String pattern) {
        this.errorMessage = errorMessage;
        this.pattern = pattern;
    }

    public boolean isValid(String text) {
        if (TextUtils.isEmpty(pattern)) {
            return !TextUtils.isEmpty(text);
        }
        // String.matches requires the entire text to match, not just a part of it, and null text
        // fails.
        return text != null && text.matches(pattern);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
