/*
 * A LiveData that delivers each set value once. setValue raises the pending flag, and each wrapped
 * observer forwards a value only if it atomically clears that flag. With several observers, only
 * the first to run receives the value.
 */
package org.belrelix.wtplant.app.view.util

import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner

class SingleLiveEvent<T> : MutableLiveData<T?>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    fun call() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            TAG
        }

        // Deliver each set value only once
        super.observe(owner, Observer<T?> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        // pending must be set before super.setValue, which dispatches synchronously to active
        // observers; otherwise they would find the flag still false and drop the value.
        super.setValue(value)
    }

}
