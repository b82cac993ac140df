@file:JvmName("ArraySetKt")

package androidx.core.util

import android.support.annotation.RequiresApi
import android.util.ArraySet

/**
 * Returns a new empty [ArraySet].
 */
@RequiresApi(23)
fun <T> arraySetOf(): ArraySet<T> = ArraySet()

/**
 * Returns a new [ArraySet] with the specified elements.
 */
@RequiresApi(23)
fun <T> arraySetOf(vararg values: T): ArraySet<T> {

    // Presized to values.size; duplicate values collapse, so the set may end up smaller.
    val arraySet = ArraySet<T>(values.size)
    for (element in values) {
        arraySet += element
    }
    return arraySet
}
