package org.belrelix.wtplant.app.view.util

import ic.c_2
import ic.d_2
import mc.l_2
import v1.b0_2
import v1.f0_2

fun <T : Any?> f0_2.delegate(
    key: String? = null
): d_2<Any?, T?> = throw NullPointerException()

fun <T : Any?> f0_2.delegate(
    key: String? = null,
    initialValue: T
): d_2<Any?, T> = throw NullPointerException()

fun <T : Any?> f0_2.liveData(
    key: String? = null
): c_2<Any?, b0_2<T?>> = object : c_2<Any?, b0_2<T?>> {
    override fun getValue(thisRef: Any?, property: l_2<*>): b0_2<T?> {
        // Without an explicit key, the property name becomes the saved-state key. Renaming the
        // property changes which entry is read.
        return b(key ?: property.name, false, null)
    }
}

fun <T : Any?> f0_2.liveData(
    key: String? = null,
    initialValue: T
): c_2<Any?, b0_2<T>> = object : c_2<Any?, b0_2<T>> {
    override fun getValue(thisRef: Any?, property: l_2<*>): b0_2<T> {
        // Same key fallback as above, but passes initialValue along.
        return b(key ?: property.name, true, initialValue)
    }
}
