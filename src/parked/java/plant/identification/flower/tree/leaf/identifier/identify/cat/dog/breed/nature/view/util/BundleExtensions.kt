/*
 * Lazy delegates that read a fragment argument or an activity intent extra on first access and
 * then cache the value. If the key is absent, the bundle is absent or the value has another type,
 * the one-argument forms throw NullPointerException and the others return the default.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.app.Activity

import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.lazyArg(key: String): Lazy<T> = lazy {
  arguments?.get(key) as? T ?: throw NullPointerException()
}
inline fun <reified T : Any> Fragment.lazyArg(
    key: String,
    defaultValue: T,
): Lazy<T> = lazy {
  arguments?.get(key) as? T ?: defaultValue
}

inline fun <reified T : Any> Activity.lazyExtra(key: String): Lazy<T> = lazy {
  intent.extras?.get(key) as? T ?: throw NullPointerException()
}

inline fun <reified T : Any> Activity.lazyExtra(
    key: String,
    defaultValue: T,
): Lazy<T> = lazy {
  intent.extras?.get(key) as? T ?: defaultValue
}
