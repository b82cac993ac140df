/*
 * Kotlin object with dp-to-pixel and screen-width conversions, phone number spacing, and soft
 * keyboard detection and hiding.
 */
package com.ixroro.business.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 控件用到的尺寸换算、手机号格式和软键盘操作
 */
object WidgetOtherUtil {

    fun dp2px(context: Context, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun dip2px(context: Context, dp: Float): Float = dp2px(context, dp)

    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Width in dp, truncated toward zero.
        return (metrics.widthPixels / metrics.density).toInt()
    }

    /**
     * 13812345678 -> 138 1234 5678
     */
    fun formatPhone(phone: String): String {
        // Input of any other length is returned unchanged.
        if (phone.length != 11) return phone
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7)
    }

    /**
     * 窗口可见区域比屏幕矮出四分之一以上时认为软键盘在显示
     */
    fun isKeyboardShown(activity: Activity): Boolean {
        val root = activity.window.decorView
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // Compares the hidden space below the visible frame with a quarter of the root height. For
        // a 2000px root with a frame bottom of 1400, the gap of 600 exceeds 500, so the keyboard
        // counts as shown.
        return root.height - rect.bottom > root.height / 4
    }

    fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
