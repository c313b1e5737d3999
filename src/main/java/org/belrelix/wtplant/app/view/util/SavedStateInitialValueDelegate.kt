package org.belrelix.wtplant.app.view.util

import ic.d_2
import mc.l_2
import v1.f0_2

class SavedStateInitialValueDelegate(
    private val handle: f0_2,
    private val key: String?,
    private val initialValue: Any?,
) : d_2<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: l_2<*>): Any? {
        val key = key ?: property.name
        // A stored null also falls back to initialValue. Once null is set, it is never read back.
        return handle.a(key) ?: initialValue
    }

    override fun setValue(thisRef: Any?, property: l_2<*>, value: Any?) {
        val key = key ?: property.name
        handle.c(key, value)
    }
}
