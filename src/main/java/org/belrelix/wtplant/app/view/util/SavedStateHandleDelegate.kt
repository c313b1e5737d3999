/*
 * Supplies property delegates backed by a SavedStateHandle. The liveData variants return the
 * handle's MutableLiveData on every read, looked up by the explicit key or, when the key is null,
 * by the property's name. Reads under the same key therefore share one LiveData and its saved
 * value.
 */
package org.belrelix.wtplant.app.view.util

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

fun <T : Any?> SavedStateHandle.delegate(
    key: String? = null
): ReadWriteProperty<Any?, T?> = throw NullPointerException()

fun <T : Any?> SavedStateHandle.delegate(
    key: String? = null,
    initialValue: T
): ReadWriteProperty<Any?, T> = throw NullPointerException()

fun <T : Any?> SavedStateHandle.liveData(
    key: String? = null
): ReadOnlyProperty<Any?, MutableLiveData<T?>> = object : ReadOnlyProperty<Any?, MutableLiveData<T?>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T?> {
        return getLiveData(key ?: property.name)
    }
}

fun <T : Any?> SavedStateHandle.liveData(
    key: String? = null,
    initialValue: T
): ReadOnlyProperty<Any?, MutableLiveData<T>> = object : ReadOnlyProperty<Any?, MutableLiveData<T>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> {
        // initialValue is applied only when the handle has no value under that key yet.
        return getLiveData(key ?: property.name, initialValue)
    }
}
