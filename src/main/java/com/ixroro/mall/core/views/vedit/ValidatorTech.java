/*
 * Ready-made validators; each constant holds one StringValidator that addValidator(ValidatorTech)
 * adds to a field.
 */
package com.ixroro.mall.core.views.vedit;

import com.ixroro.mall.core.views.vedit.validator.StringValidator;

/**
 * 常用的输入校验
 */
public enum ValidatorTech {
    RealName(new StringValidator("请输入正确的姓名", "^[\\u4e00-\\u9fa5A-Za-z·]{2,}$")),
    /**
     * Accepts exactly 11 digits with a leading 1.
     */
    PhoneNumber(new StringValidator("请输入正确的手机号", "^1\\d{10}$"));

    public final StringValidator validator;

    ValidatorTech(StringValidator validator) {
        this.validator = validator;
    }
}
