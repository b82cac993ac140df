/*
 * Data binding adapters that connect custom layout attributes to the form widgets HxFormEditText,
 * HxFormText, CheckBoxFormItem and HxFormInputEditText. Each two-way attribute uses three adapters
 * that work together. A setter pushes the model value into the view. An AttrChanged adapter puts
 * an InverseBindingListener on the view's own callback. When that listener's onChange fires, the
 * generated binding calls the matching getter and writes the result back to the model. One-way
 * attributes have only a setter, and a null string becomes an empty string before it reaches the
 * widget.
 */
package com.ixroro.business.widget

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.text.Editable
import android.util.Log
import kotlin.jvm.JvmStatic

/**
 * Holds no state; every adapter is static so that generated binding code can call it, and
 * overloads with the same attribute are told apart by the view's class.
 */
object MyFormEditTextAdapter {

    @JvmStatic
    @BindingAdapter("widget_left_text")
    fun setEtLeftText(view: HxFormEditText, s: String?) {
        view.setLeftText(s?.toString() ?: "")
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "widget_right_text", event = "widget_right_textAttrChanged")
    fun getEtRightText(view: HxFormEditText): String {
        return view.getRightText()
    }


    @JvmStatic
    @BindingAdapter("widget_right_text")
    fun setEtRightText(view: HxFormEditText, s: String?) {
        // Reads the view's current text so that a value already shown is not set again, for
        // example one that the getter has just copied from this view into the model.
        val oldValue = view.getRightText()
        // A null model value never equals the view's String, so null with "abc" shown writes "",
        // while "abc" with "abc" shown writes nothing.
        if (s != oldValue) {
            view.setRightText(s?.toString() ?: "")
        }
    }

    @JvmStatic
    @BindingAdapter("widget_verify_success")
    fun setVerifySuccess(view: HxFormEditText, isVerify: Boolean) {
        view.setVerify(isVerify)
    }

    @JvmStatic
    @BindingAdapter("widget_notEmpty")
    fun setNotEmpty(view: HxFormEditText, isNotEmpty: Boolean) {
        view.notEmpty(isNotEmpty)
    }


    @JvmStatic
    @InverseBindingAdapter(attribute = "widget_verify_success", event = "widget_verify_successAttrChanged")
    fun getVerifySuccess(view: HxFormEditText): Boolean {
        return view.verifyStatus
    }


    @JvmStatic
    @BindingAdapter("widget_right_textAttrChanged")
    fun setTextChangeListener(view: HxFormEditText, listener: InverseBindingListener?) {
        // When listener is null nothing is attached, so any listener already set on the view stays
        // in place.
        Log.i("Tag", "setTextChangeListener     ${listener}")
        if (listener != null) {
            view.setTextChangeListener(object : HxFormEditText.OnTextChangeListener {

                override fun afterTextChanged(editable: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Ignores the view and value it receives; onChange only tells the binding to pull
                // the new text back through getEtRightText.
                override fun onTextChange(view: HxFormEditText, value: String) {
                    listener.onChange()
                }
            })
        }
    }


    @JvmStatic
    @BindingAdapter("widget_verify_successAttrChanged")
    fun setVerifySuccessChangeListener(view: HxFormEditText, listener: InverseBindingListener?) {
        if (listener != null) {
            // Tells the binding to reread the state through getVerifySuccess, which returns
            // verifyStatus, each time the widget reports a verify change.
            view.setVerifyChangeListener(object : HxFormEditText.OnVerifyChangeListener {
                override fun onVerifyChange(isVerify: Boolean) {
                    listener.onChange()
                }
            })
        }
    }

    @JvmStatic
    @BindingAdapter("widget_left_text")
    fun setTextLeftText(view: HxFormText, s: String?) {
        view.setLeftText(s?.toString() ?: "")
    }

    @JvmStatic
    @BindingAdapter("widget_left_state_text")
    fun setTextLeftStateText(view: HxFormText, s: String?) {
        view.setLeftStateText(s?.toString() ?: "")
    }

    @JvmStatic
    @BindingAdapter("widget_level")
    fun setLevel(view: HxFormText, s: String?) {
        view.setLevel(s?.toString() ?: "")
    }

    @JvmStatic
    @BindingAdapter("widget_right_text")
    fun setTextRightText(view: HxFormText, s: String?) {
        view.setRightText(s?.toString() ?: "")
    }

    @JvmStatic
    @BindingAdapter("widget_left_text")
    fun setCheckboxLeftText(view: CheckBoxFormItem, string: String?) {
        view.setCheckboxLeftText(string ?: "")
    }


    /**
     * Both attributes are listed with the default requireAll, so this runs only when a layout sets
     * both maps together.
     */
    @JvmStatic
    @BindingAdapter("widget_checkbox_key", "widget_checkbox_value")
    fun setCheckBoxKey(view: CheckBoxFormItem, keyMap: LinkedHashMap<String, String>, valueMap: LinkedHashMap<String, String>) {
        view.setCheckBoxKey(keyMap,valueMap)
    }


    /**
     * May return null; the binding then writes null into the model's widget_checkbox_value.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "widget_checkbox_value", event = "widget_checkbox_valueAttrChanged")
    fun getCheckBoxValue(view: CheckBoxFormItem):  LinkedHashMap<String, String>?{
        return view.getCheckValue()
    }


    @JvmStatic
    @BindingAdapter("widget_checkbox_valueAttrChanged")
    fun setCheckBoxListener(view: CheckBoxFormItem, listener: InverseBindingListener?) {
        if (listener != null) {
            // The map passed to onCheck is ignored, and the binding reads the selection again
            // through getCheckBoxValue.
            view.setCheckBoxListener(object : CheckBoxFormItem.OnCheckBoxClickListener {
                override fun onCheck(map: LinkedHashMap<String, String>) {
                  listener.onChange()
                }

            })
        }

    }


    /**
     * Same attributes as the HxFormEditText adapters above, chosen when the layout element is an
     * HxFormInputEditText.
     */
    @JvmStatic
    @BindingAdapter("widget_left_text")
    fun setEtLeftText(view: HxFormInputEditText, s: String?) {
        view.setLeftText(s?.toString() ?: "")
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "widget_right_text", event = "widget_right_textAttrChanged")
    fun getEtRightText(view: HxFormInputEditText): String {
        return view.getRightText()
    }


    @JvmStatic
    @BindingAdapter("widget_right_text")
    fun setEtRightText(view: HxFormInputEditText, s: String?) {
        val oldValue = view.getRightText()
        // Same guard as for HxFormEditText: text that is already shown is not written again.
        if (s != oldValue) {
            view.setRightText(s?.toString() ?: "")
        }
    }


    @JvmStatic
    @BindingAdapter("widget_right_textAttrChanged")
    fun setTextChangeListener(view: HxFormInputEditText, listener: InverseBindingListener?) {
        Log.i("Tag", "setTextChangeListener     ${listener}")
        if (listener != null) {
            // This listener type has only onTextChange, so none of the other text callbacks need
            // empty bodies here.
            view.setTextChangeListener(object : HxFormInputEditText.OnTextChangeListener {
                override fun onTextChange(view: HxFormInputEditText, value: String) {
                    listener.onChange()
                }
            })
        }
    }
}
