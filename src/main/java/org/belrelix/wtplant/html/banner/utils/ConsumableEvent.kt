/*
 * Wraps a value sent through a shared flow so that only the first consume call receives it.
 */
package org.belrelix.wtplant.html.banner.utils

import kotlinx.coroutines.flow.MutableSharedFlow

interface ConsumableEvent<T> {
    fun consume(): T?
}

suspend fun <T> MutableSharedFlow<in ConsumableEvent<T>>.emitConsumableEvent(value: T) {
    emit(ConsumableEventImpl(value))
}
