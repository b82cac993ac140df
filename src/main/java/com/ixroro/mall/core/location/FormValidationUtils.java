/*
 * Form checks for phone number, verification code, password, name, receiver, address, ID card, VIN
 * and mileage. Most of them show a warning toast for the first rule that fails and report the
 * outcome as a boolean or a numeric code; checkPassword shows its toast only on request. Phone and
 * ID card formats are decided by ValidateUtils, and the other rules are decided here by regular
 * expressions or parsing.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.text.TextUtils;

import com.ixroro.business.util.ValidateUtils;

import java.util.regex.Pattern;

/**
 * 表单校验，不通过时提示原因
 */
public class FormValidationUtils {
    private static final String NAME_PATTERN = "^[A-Za-z0-9\\-\\u4e00-\\u9fa5]{2,20}$";

    /**
     * @return 0 正确，1 为空，2 格式不对
     */
    public static int checkPhoneNumber(String phone, Context context) {
        // Empty input is tested first so that it gets its own message and code 1 rather than 2.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showWarning(context, "请输入手机号");
            return 1;
        }
        if (!isMobileNumber(phone)) {
            ToastUtil.showWarning(context, "请输入正确的手机号");
            return 2;
        }
        return 0;
    }

    /**
     * Gives the same result and toast as checkPhoneNumber.
     */
    public static int validate(String phone, Context context) {
        return checkPhoneNumber(phone, context);
    }

    /**
     * @return 0 正确，1 为空，2 格式不对（4~6位数字）
     */
    public static int checkIdentifyingCode(String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showWarning(context, "请输入验证码");
            return 1;
        }
        // Digits only, 4 to 6 of them: 1234 and 123456 pass, while 123 and 12345a return 2.
        if (!Pattern.matches("^\\d{4,6}$", code)) {
            ToastUtil.showWarning(context, "请输入正确的验证码");
            return 2;
        }
        return 0;
    }

    /**
     * @param showToast 不通过时是否提示
     * @return 小于4为通过（0），4 为空，5 长度不是6~16位，6 含字母数字以外的字符
     */
    public static int checkPassword(String password, Context context, boolean showToast) {
        // Only the first failing rule counts: a! fails on length and returns 5, even though it
        // also holds a symbol.
        String message = null;
        int code = 0;
        if (TextUtils.isEmpty(password)) {
            code = 4;
            message = "请输入密码";
        } else if (password.length() < 6 || password.length() > 16) {
            code = 5;
            message = "密码长度为6~16位";
        } else if (!Pattern.matches("^[A-Za-z0-9]+$", password)) {
            code = 6;
            message = "密码只能由字母和数字组成";
        }
        // The toast appears only when a rule failed and showToast is true; the code is returned
        // either way.
        if (message != null && showToast) ToastUtil.showWarning(context, message);
        return code;
    }

    /**
     * Shows no toast; isPhoneNumber gives the same answer.
     */
    public static boolean isMobileNumber(String phone) {
        return ValidateUtils.isPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean checkName(String name, Context context) {
        // The name is trimmed before matching, so spaces around it are allowed but spaces inside
        // fail; null fails too.
        if (name == null || !Pattern.matches(NAME_PATTERN, name.trim())) {
            ToastUtil.showWarning(context, "请检查姓名格式：2~20个字,可由中英文,字母,数字组成");
            return false;
        }
        return true;
    }

    public static boolean checkReceiverName(String name, Context context) {
        // An empty name gets a receiver-specific message; anything else is checked by checkName,
        // which gives the name-format message.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning(context, "请填写收件人");
            return false;
        }
        return checkName(name, context);
    }

    public static boolean checkAddress(Context context, String address) {
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showWarning(context, "请填写详细地址");
            return false;
        }
        return true;
    }

    public static boolean checkIdCard(Context context, String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showWarning(context, "请输入身份证号");
            return false;
        }
        if (!ValidateUtils.isIdCard(idCard)) {
            ToastUtil.showWarning(context, "请输入正确的身份证号");
            return false;
        }
        return true;
    }

    /**
     * 车架号：17位，不含I、O、Q
     */
    public static boolean checkVin(Context context, String vin) {
        if (TextUtils.isEmpty(vin)) {
            ToastUtil.showWarning(context, "请输入车架号");
            return false;
        }
        // Upper-casing first lets lower-case input pass. The class leaves out I, O and Q, so 17
        // characters containing O fail.
        if (!Pattern.matches("^[A-HJ-NPR-Z0-9]{17}$", vin.toUpperCase())) {
            ToastUtil.showWarning(context, "请输入正确的车架号");
            return false;
        }
        return true;
    }

    public static boolean checkMileage(Context context, String mileage) {
        if (TextUtils.isEmpty(mileage)) {
            ToastUtil.showWarning(context, "请输入车辆行驶里程");
            return false;
        }
        try {
            // Only whether the text parses matters and the value is discarded, so anything
            // Double.parseDouble accepts, such as 12.5 or 1e3, passes.
            Double.parseDouble(mileage);
        } catch (NumberFormatException e) {
            ToastUtil.showWarning(context, "请输入正确的行驶里程");
            return false;
        }
        return true;
    }
}
