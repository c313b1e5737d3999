/*
 * Defines a coroutine context element that is keyed by a shared constant and whose fold applies
 * the operation once, to this element alone.
 */
package app.dispatch2

import kotlin.coroutines.CoroutineContext

class ContextElement2 : CoroutineContext.Element {
    companion object {
        @JvmField
        val KEY = ComposerEmptyMarker(5)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation.invoke(initial, this)
    }

    override val key: CoroutineContext.Key<*>
        get() = KEY
}
