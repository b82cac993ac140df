/*
 * Checks a form field's right-hand text with the validator chosen by a numeric code: 1 plate
 * number, 2 ID card, 3 email, 4 phone, 5 bank card. Unknown codes count as valid.
 */
package com.ixroro.business.widget.verify;

import com.ixroro.business.util.ValidateUtils;
import com.ixroro.business.widget.HxFormEditText;

/**
 * Function:输入类型验证
 */
public class InputValidator {

    public static boolean validate(int inputType, HxFormEditText editText) {
        boolean isRight = true;
        switch (inputType) {
            case 1://车牌号
                isRight = ValidateUtils.PlateNumber.isValid(editText.getRightText());
                break;
            case 2://身份证号
                isRight = ValidateUtils.isIdCard(editText.getRightText());
                break;
            case 3://邮箱
                isRight = ValidateUtils.isEmail(editText.getRightText());
                break;
            case 4://手机号
                isRight = ValidateUtils.isPhone(editText.getRightText());
                break;
            case 5://银行卡
                // The bank-card check receives the field itself rather than its text.
                isRight = ValidateUtils.isBankCard(editText);
                break;
            default:
                break;
        }
        return isRight;
    }
}
