@file:JvmName("HalfKt")

package androidx.core.util

import android.support.annotation.RequiresApi
import android.util.Half

/**
 * Treats this value as the bits of a half-precision float.
 */
@RequiresApi(26)
fun Short.toHalf(): Half = Half.valueOf(this)

@RequiresApi(26)
fun Float.toHalf(): Half = Half.valueOf(this)

/**
 * Narrows to Float first, then rounds that value to half precision.
 */
@RequiresApi(26)
fun Double.toHalf(): Half = Half.valueOf(toFloat())

@RequiresApi(26)
fun String.toHalf(): Half = Half.valueOf(this)
