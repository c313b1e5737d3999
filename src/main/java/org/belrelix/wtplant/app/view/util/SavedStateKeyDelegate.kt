package org.belrelix.wtplant.app.view.util

import ic.d_2
import mc.l_2
import v1.f0_2

/**
 * Reads and writes one saved-state entry. The key is the property name unless one is given.
 */
class SavedStateKeyDelegate(
    private val handle: f0_2,
    private val key: String?,
) : d_2<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: l_2<*>): Any? {
        val key = key ?: property.name
        return handle.a(key)
    }

    override fun setValue(thisRef: Any?, property: l_2<*>, value: Any?) {
        val key = key ?: property.name
        handle.c(key, value)
    }
}
