/*
 * Callback that receives the current input text as a String.
 */
package com.ixroro.business.widget.edittext;

/**
 * 输入内容变化
 */
public interface OnTextChangedListener {
    void onTextChanged(String text);
}
