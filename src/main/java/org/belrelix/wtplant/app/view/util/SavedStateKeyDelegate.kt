/*
 * A read/write property delegate stored in a SavedStateHandle under the given key or, when the key
 * is null, the property's name, with no default value.
 */
package org.belrelix.wtplant.app.view.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import androidx.lifecycle.SavedStateHandle

class SavedStateKeyDelegate(
    private val handle: SavedStateHandle,
    private val key: String?,
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // Returns null when nothing is stored under the key.
        return handle.get<Any?>(key)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val key = key ?: property.name
        handle.set(key, value)
    }
}
