/*
 * Property delegates that read and write values in the receiver under a key: the explicit key when
 * one is given, else the property name. For example, a property declared as var count by
 * handle.delegate<Int>() uses the key "count". The key is worked out again on every access. Two
 * delegates are read-write values, and two are read-only and return the receiver's observable
 * holder for that key, built with or without an initial value.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import c.a.m_2
import c.a0.c_2
import c.a0.d
import g.r.b0
import g.r.h0

/**
 * A missing key reads as null, and assigning null stores null under the key.
 */
inline fun <reified T : Any> h0.delegate(key: String? = null): d<Any, T?> {
    return object : d<Any, T?> {

        override fun getValue(thisRef: Any, property: m_2<*>): T? {
            val resolvedKey = key ?: property.name
            return this@delegate.a<T>(resolvedKey)
        }

        override fun setValue(thisRef: Any, property: m_2<*>, value: T?) {
            val resolvedKey = key ?: property.name
            this@delegate.c(resolvedKey, value)
        }
    }
}

/**
 * When the stored value is null, reads return initialValue without writing it back, so it stays
 * the fallback until a value is set.
 */
inline fun <reified T : Any> h0.delegate(key: String? = null, initialValue: T): d<Any, T> {
    return object : d<Any, T> {

        override fun getValue(thisRef: Any, property: m_2<*>): T {
            val resolvedKey = key ?: property.name
            return this@delegate.a<T>(resolvedKey) ?: initialValue
        }

        override fun setValue(thisRef: Any, property: m_2<*>, value: T) {
            val resolvedKey = key ?: property.name
            this@delegate.c(resolvedKey, value)
        }
    }
}

fun <T : Any?> h0.liveData(key: String? = null): c_2<Any, b0<T>> {
    return object : c_2<Any, b0<T>> {

        override fun getValue(thisRef: Any, property: m_2<*>): b0<T> {
            val resolvedKey = key ?: property.name
            return this@liveData.b(resolvedKey, false, null)
        }
    }
}

/**
 * Same lookup as the plain liveData, but passes true and initialValue instead of false and null.
 */
fun <T : Any?> h0.liveData(
    key: String? = null,
    initialValue: T
): c_2<Any, b0<T>> {
    return object : c_2<Any, b0<T>> {

        override fun getValue(thisRef: Any, property: m_2<*>): b0<T> {
            val resolvedKey = key ?: property.name
            return this@liveData.b(resolvedKey, true, initialValue)
        }
    }
}
