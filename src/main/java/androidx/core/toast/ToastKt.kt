/*
 * Shows a short or custom-length toast from any Context, given either text or a string resource
 * id, and returns the Toast already shown.
 */
@file:JvmName("ToastKt")

package androidx.core.toast

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast {
    val toast = Toast.makeText(this, text, duration)
    toast.show()
    return toast
}

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast {
    val toast = Toast.makeText(this, resId, duration)
    toast.show()
    return toast
}
