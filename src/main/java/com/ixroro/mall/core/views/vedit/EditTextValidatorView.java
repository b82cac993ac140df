/*
 * An AppCompatEditText holding an ordered list of StringValidators. checkInput runs them on the
 * current text, shows the first failure's message as the field error or clears it, and reports the
 * outcome to an optional ValidatorCallback. FormValidator calls checkInput on each field of a
 * form.
 */
package com.ixroro.mall.core.views.vedit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.ixroro.mall.core.views.vedit.validator.StringValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 可校验的输入框：checkInput依次执行已添加的校验，不通过时显示错误提示
 */
public class EditTextValidatorView extends AppCompatEditText {

    /**
     * Order matters: only the first failing validator's message is shown.
     */
    private final List<StringValidator> validators = new ArrayList<>();
    private ValidatorCallback validatorCallback;

    public EditTextValidatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addValidator(StringValidator validator) {
        validators.add(validator);
    }

    public void addValidator(ValidatorTech tech) {
        // Enum validators are single shared instances, so the same object can sit in many fields.
        validators.add(tech.validator);
    }

    public void setValidatorCallback(ValidatorCallback validatorCallback) {
        this.validatorCallback = validatorCallback;
    }

    public void setInputPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * @return 是否通过全部校验
     */
    public boolean checkInput() {
        // Null text is treated as empty, so validators never receive null from this method.
        String text = getText() == null ? "" : getText().toString();
        String error = null;
        // The loop stops at the first failure, so later validators are not run.
        for (StringValidator validator : validators) {
            if (!validator.isValid(text)) {
                error = validator.getErrorMessage();
                break;
            }
        }
        // setError(null) clears an earlier error once the input passes.
        setError(error);
        if (validatorCallback != null) {
            validatorCallback.onValidated(error == null, error);
        }
        // A field with no validators always passes.
        return error == null;
    }
}
