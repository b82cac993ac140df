/*
 * Maps a numeric input-type code to Android InputType flags for a form field; for code 1 it also
 * installs a character filter on the field. Codes 2 to 6 select number, decimal, signed, phone and
 * signed-decimal keyboards. Any other code gives plain text.
 */
package com.ixroro.business.widget.verify;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;

import com.ixroro.business.util.ValidateUtils;
import com.ixroro.business.widget.HxFormEditText;

import java.util.regex.Pattern;

/**
 * Function:输入类型判断
 */
public class InputTypeHelper {


    public static int getInputType(int input_type, HxFormEditText editText) {
        int type = InputType.TYPE_CLASS_TEXT;
        Log.i("tagg", "type    " + input_type);
        switch (input_type) {
            case 1://过滤中文和空格
                editText.setEditFilters(new ChineseFilter());
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case 2://纯数字
                type = InputType.TYPE_CLASS_NUMBER;
                break;
            case 3://浮点
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case 4://带符号数字
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case 5://手机
                type = InputType.TYPE_CLASS_PHONE;
                break;
            case 6://带符号浮点
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            default:
                break;
        }
        return type;
    }

    private static class ChineseFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "";
            for (int i = start; i < end; i++) {
                String patternStr = "[\\u4e00-\\u9fa5]+";
                if (Pattern.matches(patternStr, source.charAt(i) + "")
                        || ValidateUtils.isSpecialChar(source.charAt(i)) || (source.charAt(i)+"").equals(" ")) {
                    return speChat;
                }
            }
            return null;
        }
    }
}
