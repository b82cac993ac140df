/*
 * Shows a form row with a label on the left and an editable field on the right, both taken from an
 * inflated layout and set up from XML attributes. The view registers itself as the field's text
 * watcher, so every text change, whether typed or set through setRightText, reaches onTextChanged.
 * That method forwards the untrimmed text to the optional listener and moves the cursor to the end
 * when the whole text was replaced.
 */
package com.ixroro.business.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 该类用于编辑表单
 * 左边显示左侧文字，右边显示右侧的输入框用于输入
 */

class HxFormInputEditText : LinearLayout, TextWatcher {
    private var textChangeListener: OnTextChangeListener? = null
    private var leftText: String = ""
    private var hint: String = ""

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    interface OnTextChangeListener {
        fun onTextChange(view: HxFormInputEditText, value: String)
    }

    fun setTextChangeListener(listener: OnTextChangeListener) {
        textChangeListener = listener
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HxFormInputEditText)
        LayoutInflater.from(context).inflate(R.layout.widget_form_input_edittext_layout, this)
        // If the left-text attribute is absent, the label keeps whatever text the layout gives it
        // and leftText stays empty.
        if (typedArray.getString(R.styleable.HxFormInputEditText_widget_left_text) != null) {
            leftText = typedArray.getString(R.styleable.HxFormInputEditText_widget_left_text) ?: ""
            findViewById<TextView>(R.id.left_text).text = leftText
        }
        // A missing hint attribute clears the field's hint to an empty string.
        hint = typedArray.getString(R.styleable.HxFormInputEditText_widget_edttext_hint) ?: ""
        findViewById<EditText>(R.id.right_text).hint = hint
        findViewById<EditText>(R.id.right_text).addTextChangedListener(this)
        // Recycling must stay after every attribute read, since the typed array is released here.
        typedArray.recycle()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The listener gets the raw text, so " a " is passed with its spaces, unlike getRightText.
        if (textChangeListener != null) textChangeListener!!.onTextChange(this, s.toString())
        // Example: setRightText("abc") on an empty field gives start 0 and count 3, equal to the
        // length, so the cursor moves to 3; typing one character into an empty field also matches.
        s?.takeIf { start == 0 && count == it.length }?.let {
            // Puts the cursor after the last character when the whole text is replaced, so text set
            // in code leaves the caret at the end.
            findViewById<EditText>(R.id.right_text).setSelection(it.length)
        }

    }

    /**
     * @param value 设置左侧文字
     */
    fun setLeftText(value: String) {
        // Only the label changes; the leftText field keeps the value read from XML.
        findViewById<TextView>(R.id.left_text).text = value
    }

    /**
     * @param value 设置右侧文字
     */
    fun setRightText(value: String) {
        findViewById<EditText>(R.id.right_text).setText(value)
    }

    /**
     * @return 返回右侧文字
     */
    fun getRightText(): String {
        // Leading and trailing whitespace is dropped, so " 12 " returns "12".
        return findViewById<EditText>(R.id.right_text).text.toString().trim()
    }


}
