/*
 * A context holding itself as its only element, with a zero value of 0.0f.
 */
package coroutine.floats

import app.scale.FloatContext
import kotlin.coroutines.CoroutineContext

object ZeroFloatContext : FloatContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
    override fun zeroValue(): Float = 0.0f
}
