/*
 * Observable that hands each set value to a single wrapped observer, once. setValue raises the
 * pending flag and every wrapper clears it with compareAndSet, so only the first wrapper to run
 * after a set delivers, and later redeliveries are skipped.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.util.Log
import g.r.b0
import g.r.c0
import g.r.s
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : b0<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: s, observer: c0<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, c0<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun call() {
        // Assigning value goes through the overridden setValue, so the null still raises the
        // pending flag.
        value = null
    }
}
