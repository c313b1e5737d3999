/*
 * Returns a MutableStateFlow seeded from a SavedStateHandle key. Every new value is written back
 * to that key for as long as scope is active.
 */
package org.belrelix.wtplant.app.view.util.extensions

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("unchecked_cast")
fun <T> SavedStateHandle.getMutableStateFlow(
    scope: CoroutineScope,
    key: String,
    initialValue: T,
): MutableStateFlow<T> {
    // A stored null falls back to initialValue, just like a missing key.
    val value = get<T?>(key) ?: initialValue
    // StateFlow replays its current value, so the seed is written to the handle right away.
    return MutableStateFlow(value).also { flow ->
        flow.onEach { newValue ->
            set(key, newValue)
        }.launchIn(scope)
    }
}
