/*
 * Holds the common code and message of an API result; code is a String, so any success check must
 * compare text, not a number.
 */
package com.ixroro.electronicinvoice.bean;


/**
 * 接口通用结果：code "200" 为成功，message 为提示
 */
public class BaseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
