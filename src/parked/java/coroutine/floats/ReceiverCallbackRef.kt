/*
 * Forwards each FloatEntry to the wrapped listener's onEntry.
 */
package coroutine.floats

import app.listeners.FloatListener

class ReceiverCallbackRef(private val receiver: FloatListener)
    : Function1<FloatEntry, Unit> {

    override fun invoke(entry: FloatEntry) {
        receiver.onEntry(entry)
    }
}
