/*
 * A read/write property delegate stored in a SavedStateHandle under the given key or the property
 * name, whose reads fall back to a fixed initial value.
 */
package org.belrelix.wtplant.app.view.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import androidx.lifecycle.SavedStateHandle

class SavedStateInitialValueDelegate(
    private val handle: SavedStateHandle,
    private val key: String?,
    private val initialValue: Any?,
) : ReadWriteProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // A stored null also reads as initialValue, so after the property is set to null, the next
        // read returns initialValue again.
        return handle.get<Any?>(key) ?: initialValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val key = key ?: property.name
        handle.set(key, value)
    }
}
